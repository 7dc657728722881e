/*
 * Same RhCboEntity list output as the PK-keyed CBO command, but the input is a String descricao.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.RhCboEntity;

import java.util.List;

public interface CommandCarregaListaAtividadesCboPorDescricao extends Command {

	void setDescricao(String descricao);

	List<RhCboEntity> getListaAtividadesCbo();

}
