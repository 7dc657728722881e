/*
 * Declares, over RepositoryDef, the operations for alvara parameters: a single lookup by entity
 * and ParametroAlvaraEnum, full listing, save, and three filtered queries. All three filtered
 * queries take the same FiltroParametro and return alvara, general and nature parameter types
 * respectively.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraNaturezaEntity;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.exception.FiltroParametroException;
import br.com.ralronex.portalarrecadacao.filter.FiltroParametro;
import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.ParametroGeralEntity;
import br.com.ralronex.tributacao.domain.aise.EntidadeAiseEntity;

import java.util.List;

public interface RepositoryParametroAlvara extends RepositoryDef {

    /**
     * Selects by both an EntidadeAiseEntity and a ParametroAlvaraEnum value, so the same enum
     * value can resolve differently per entity.
     */
    ParametroAlvaraEntity getParametroAlvara(EntidadeAiseEntity entidade, ParametroAlvaraEnum parametro);
    List<ParametroAlvaraEntity> findAll();
    /**
     * Like the two other FiltroParametro queries, declares the checked FiltroParametroException
     * that callers must catch or rethrow.
     */
    List<ParametroAlvaraEntity> carregarParametrosPorFiltro(FiltroParametro filtroParametro) throws FiltroParametroException;
    ParametroAlvaraEntity saveOrUpdate(ParametroAlvaraEntity entity);
    /**
     * Returns ParametroGeralEntity rather than ParametroAlvaraEntity, although it takes the same
     * FiltroParametro.
     */
    List<ParametroGeralEntity> carregarParametrosGeralPorFiltro(FiltroParametro filtroParametro) throws FiltroParametroException;
    /**
     * Returns ParametroAlvaraNaturezaEntity for the same FiltroParametro argument as the two
     * previous queries.
     */
    List<ParametroAlvaraNaturezaEntity> carregarParametrosNaturezaPorFiltro(FiltroParametro filtroParametro) throws FiltroParametroException;
}
