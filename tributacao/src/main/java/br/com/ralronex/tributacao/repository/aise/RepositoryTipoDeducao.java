/*
 * Declares a Long-keyed load and an unlimited listing of TipoDeducaoEntity, without extending
 * RepositoryDef.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.tributacao.domain.aise.TipoDeducaoEntity;

import java.util.List;

public interface RepositoryTipoDeducao {

	TipoDeducaoEntity load(Long codigo);

	List<TipoDeducaoEntity> findAllUnlimited();

}
