/*
 * Declares a command that takes a Long codigo and returns a list of LogradouroEntity.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.LogradouroEntity;

import java.util.List;

public interface CommandCarregaListaLogradouroPorCodImob extends Command{

	void setCodigo(Long codigo);

	List<LogradouroEntity> getListaLogradouro();

}
