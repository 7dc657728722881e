/*
 * Declares a Long-keyed load of one TipoLogradouroEntity and a listing method that takes no
 * filter.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.TipoLogradouroEntity;

import java.util.List;

public interface RepositoryTipoLogradouro extends RepositoryDef {

	TipoLogradouroEntity load(Long codigo);

	List<TipoLogradouroEntity> listarTodos();

}
