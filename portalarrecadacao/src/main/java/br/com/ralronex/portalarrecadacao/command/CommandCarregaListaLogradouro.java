/*
 * Declares a transactional command taking a String descLogradouro and an EntidadeAiseEntity, the
 * same kinds of input as the BairroEntity list command, and returning a list of LogradouroEntity.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.aise.EntidadeAiseEntity;
import br.com.ralronex.tributacao.domain.aise.LogradouroEntity;

import java.util.List;

public interface CommandCarregaListaLogradouro extends CommandTransactional{

	void setDescLogradouro(String descLogradouro);

	void setEntidadeAiseEntity(EntidadeAiseEntity entidade);

	List<LogradouroEntity> getListaLogradouros();

}
