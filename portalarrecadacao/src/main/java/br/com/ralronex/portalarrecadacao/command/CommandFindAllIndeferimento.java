/*
 * Declares a command with no inputs that exposes a list of IndeferimentoRedeSimEntity through its
 * only getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.IndeferimentoRedeSimEntity;

import java.util.List;

public interface CommandFindAllIndeferimento extends Command {
	
	public List<IndeferimentoRedeSimEntity> getIndeferimentos();

}
