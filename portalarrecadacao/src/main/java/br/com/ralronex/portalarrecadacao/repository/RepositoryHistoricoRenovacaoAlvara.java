/*
 * Declares, over RepositoryDef, the operations for HistoricoRenovacaoAlvaraEntity: save, a query
 * driven by a FiltroHistoricoRenovacao object, and a sequence value.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.portalarrecadacao.domain.HistoricoRenovacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.filter.FiltroHistoricoRenovacao;
import br.com.ralronex.repositoryLayer.RepositoryDef;

import java.util.List;

public interface RepositoryHistoricoRenovacaoAlvara extends RepositoryDef {

    HistoricoRenovacaoAlvaraEntity saveOrUpdate(HistoricoRenovacaoAlvaraEntity historicoRenovacaoAlvaraEntity);

    List<HistoricoRenovacaoAlvaraEntity> carregarHistoricoRenovacao(FiltroHistoricoRenovacao filtroHistoricoRenovacao);

    /**
     * Returns a boxed Long, so the signature admits null.
     */
    Long getSequence();
}
