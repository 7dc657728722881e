/*
 * Command contract with the same members as CommandCarregaListaCidadePorDescricao: a descricao
 * String goes in and a list of CidadeEntity comes out.
 */
package br.com.ralronex.tributacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.CidadeEntity;

import java.util.List;

public interface CommandCarregaListaCidadePorDescricaoEAtiva extends Command {

	void setDescricao(String descricao);

	List<CidadeEntity> getCidade();

}
