/*
 * Declares a command that takes a String descricao and returns a list of CnaeEntity.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.CnaeEntity;

import java.util.List;

public interface CommandCarregaListaCnaePorDescricao extends Command {

	void setDescricao(String descricao);

	List<CnaeEntity> getListaCnae();

}
