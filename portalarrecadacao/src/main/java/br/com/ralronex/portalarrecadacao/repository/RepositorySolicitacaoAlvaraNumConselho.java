/*
 * Declares a save, a remove and two separate Long sequences, getSequence and
 * getSequenceDocumentos, for SolicitacaoAlvaraNumConselhoEntity, with no read method of its own.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraNumConselhoEntity;
import br.com.ralronex.repositoryLayer.RepositoryDef;

public interface RepositorySolicitacaoAlvaraNumConselho extends RepositoryDef {
    SolicitacaoAlvaraNumConselhoEntity saveOrUpdate(SolicitacaoAlvaraNumConselhoEntity solicitacaoAlvaraNumConselho);

    void remove(SolicitacaoAlvaraNumConselhoEntity solicitacaoAlvaraNumConselho);

    Long getSequence();

    Long getSequenceDocumentos();
}
