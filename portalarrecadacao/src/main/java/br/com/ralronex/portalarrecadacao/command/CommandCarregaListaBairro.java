/*
 * Declares a transactional command with two inputs, a String description and an
 * EntidadeAiseEntity, that returns a list of BairroEntity from getListaBairro.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.aise.BairroEntity;
import br.com.ralronex.tributacao.domain.aise.EntidadeAiseEntity;

import java.util.List;

public interface CommandCarregaListaBairro extends CommandTransactional{

	void setDescBairro(String descricao);

	void setEntidadeAiseEntity(EntidadeAiseEntity entidade);

	List<BairroEntity> getListaBairro();

}
