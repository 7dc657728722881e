/*
 * Persistence contract for ArquivoDocumentoAlvaraEntity: saveOrUpdate, load by id, two Long
 * sequence getters, and a lookup of a single file for a SolicitacaoAlvaraEntity.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.portalarrecadacao.domain.ArquivoDocumentoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.repositoryLayer.RepositoryDef;

public interface RepositoryArquivoDocumentoAlvara extends RepositoryDef {

    ArquivoDocumentoAlvaraEntity saveOrUpdate(ArquivoDocumentoAlvaraEntity arquivo);

    Long getSequenceEloArquivo();
    
    Long getSequence();

    /**
     * Returns one entity, not a list, per solicitação.
     */
    ArquivoDocumentoAlvaraEntity buscarUltimoArquivoAlvaraPelaSolicitacao(SolicitacaoAlvaraEntity solicitacao);

    ArquivoDocumentoAlvaraEntity load(Long id);

}
