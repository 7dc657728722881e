/*
 * Finds SituacaoDocRedeSimEntity records that match a FiltroSituacaoDocumentoPorSituacaoLaudo and
 * saves a single one; neither method declares a checked exception.
 */
package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.portalarrecadacao.domain.SituacaoDocRedeSimEntity;
import br.com.ralronex.portalarrecadacao.filter.FiltroSituacaoDocumentoPorSituacaoLaudo;

import java.util.List;

public interface SrvSituacaoDocRedeSim {

    List<SituacaoDocRedeSimEntity> buscarSituacoesDocRedeSim(FiltroSituacaoDocumentoPorSituacaoLaudo filtro);

    void salvaSituacaoDoc(SituacaoDocRedeSimEntity situacaoDoc);
}
