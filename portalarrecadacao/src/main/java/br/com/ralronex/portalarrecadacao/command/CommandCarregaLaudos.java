/*
 * Declares a command with no inputs that returns a list of LaudoAlvaraEntity.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;

import java.util.List;

public interface CommandCarregaLaudos extends Command{

	List<LaudoAlvaraEntity> getLaudos();
}
