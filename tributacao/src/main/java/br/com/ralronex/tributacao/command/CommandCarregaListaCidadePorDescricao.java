/*
 * Command contract taking a descricao String. getCidade returns a list of CidadeEntity.
 */
package br.com.ralronex.tributacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.CidadeEntity;

import java.util.List;

public interface CommandCarregaListaCidadePorDescricao extends Command {

	void setDescricao(String descricao);

	List<CidadeEntity> getCidade();

}
