/*
 * Command contract with no inputs whose only member returns a list of GrauInstrucaoEntity.
 */
package br.com.ralronex.tributacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.GrauInstrucaoEntity;

import java.util.List;

public interface CommandCarregaListaGrauInstrucao extends Command {

	List<GrauInstrucaoEntity> getListaGrauInstrucao();

}
