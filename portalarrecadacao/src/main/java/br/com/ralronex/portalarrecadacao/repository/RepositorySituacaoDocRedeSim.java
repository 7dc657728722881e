/*
 * Declares reads and a save for SituacaoDocRedeSimEntity: one read by Long code, and one list read
 * whose criteria come in a FiltroSituacaoDocumentoPorSituacaoLaudo object.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.portalarrecadacao.domain.SituacaoDocRedeSimEntity;
import br.com.ralronex.portalarrecadacao.filter.FiltroSituacaoDocumentoPorSituacaoLaudo;
import br.com.ralronex.repositoryLayer.RepositoryDef;

import java.util.List;

public interface RepositorySituacaoDocRedeSim extends RepositoryDef {

    SituacaoDocRedeSimEntity getSituacaoByCodigo(Long codigo);

    /**
     * The criteria travel inside the filter object, so adding a criterion changes that class and
     * not this signature.
     */
    List<SituacaoDocRedeSimEntity> buscarSituacoesDocRedeSim(FiltroSituacaoDocumentoPorSituacaoLaudo filtro);

    SituacaoDocRedeSimEntity saveOrUpdate(SituacaoDocRedeSimEntity situacaoDocRedeSim);
}
