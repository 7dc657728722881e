/*
 * Command contract taking a Long id via setId and returning one GrauInstrucaoEntity.
 */
package br.com.ralronex.tributacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.GrauInstrucaoEntity;

public interface CommandCarregaGrauInstrucaoPorId extends Command {

	void setId(Long id);

	GrauInstrucaoEntity getGrauInstrucao();

}
