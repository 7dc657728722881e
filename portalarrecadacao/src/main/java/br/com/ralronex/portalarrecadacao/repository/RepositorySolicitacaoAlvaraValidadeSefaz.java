/*
 * Declares only a save for SolicitacaoAlvaraValidadeSefazEntity and a Long sequence on top of
 * RepositoryDef, with no read of its own.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraValidadeSefazEntity;
import br.com.ralronex.repositoryLayer.RepositoryDef;

public interface RepositorySolicitacaoAlvaraValidadeSefaz extends RepositoryDef {
    SolicitacaoAlvaraValidadeSefazEntity saveOrUpdate(SolicitacaoAlvaraValidadeSefazEntity solicitacaoValidadeSefaz);

    Long getSequence();
}
