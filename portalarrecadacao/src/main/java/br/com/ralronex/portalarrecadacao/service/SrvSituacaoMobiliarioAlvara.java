/*
 * Handles SituacaoMobiliarioAlvaraEntity records by searching them with a description string,
 * changing one and returning an entity, and turning a SituacaoMobiliarioAlvaraEnum constant into a
 * Long.
 */
package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.tributacao.domain.aise.SituacaoMobiliarioAlvaraEntity;
import br.com.ralronex.tributacao.enumerator.SituacaoMobiliarioAlvaraEnum;

import java.util.List;

public interface SrvSituacaoMobiliarioAlvara {

    List<SituacaoMobiliarioAlvaraEntity> buscaSituacaoMobiliarioAlvaraPorDescricao(String stringFiltro) throws BaseException;

    SituacaoMobiliarioAlvaraEntity alterarSituacaoMobiliarioAlvara(SituacaoMobiliarioAlvaraEntity situacao);

    /**
     * Only this method declares SolicitacaoAlvaraException; alterarSituacaoMobiliarioAlvara
     * declares no checked exception.
     */
    Long getSituacaoMobiliarioAlvara(SituacaoMobiliarioAlvaraEnum situacao) throws SolicitacaoAlvaraException;
}
