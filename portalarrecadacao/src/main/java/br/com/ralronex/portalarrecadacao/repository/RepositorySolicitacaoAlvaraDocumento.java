/*
 * Declares the contract for SolicitacaoAlvaraDocumentoEntity: a list read keyed by the whole
 * SolicitacaoAlvaraEntity, a save, a remove and a Long sequence. It has the same shape as
 * RepositorySefazDocumento but no load by id.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraDocumentoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.repositoryLayer.RepositoryDef;

import java.util.List;

public interface RepositorySolicitacaoAlvaraDocumento extends RepositoryDef {

    List<SolicitacaoAlvaraDocumentoEntity> carregaDocumentosEnviados(SolicitacaoAlvaraEntity solicitacao);

    SolicitacaoAlvaraDocumentoEntity saveOrUpdate(SolicitacaoAlvaraDocumentoEntity solicitacaoDocumento);

    void remove(SolicitacaoAlvaraDocumentoEntity solicitacaoDocumento);

    Long getSequence();
}
