/*
 * Declares the contract for SolicitacaoDocRedeSimEntity: a Long sequence, a save, and reads keyed
 * by a String protocolo combined with either a String finalizado or a Long modeloDocumento, plus
 * one read keyed by a SolicitacaoRedeSimEntity.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.portalarrecadacao.domain.SolicitacaoDocRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.repositoryLayer.RepositoryDef;

import java.util.List;

public interface RepositorySolicitacaoDocRedeSim extends RepositoryDef {

    Long getSequence();

    SolicitacaoDocRedeSimEntity saveOrUpdate(SolicitacaoDocRedeSimEntity solicitacaoDoc);

    /**
     * Has the same (protocolo, finalizado) signature as findSolicitacaoDocumentoByProtocolo. Both
     * return lists.
     */
    List<SolicitacaoDocRedeSimEntity> getSolicitacaoDocByProtocolo(String protocolo, String finalizado);

    List<SolicitacaoDocRedeSimEntity> findSolicitacaoDocumentoByProtocolo(String protocolo, String finalizado);

    /**
     * Takes the same (String, Long) parameters as the two protocolo-and-modeloDocumento lookups
     * below. The three differ by name, and the last also differs by returning one entity.
     */
    List<SolicitacaoDocRedeSimEntity> findSolicitacaoDocumentoProcesadaAutomaticamenteByProtocoloAndModeloDocumento(String protocolo, Long modeloDocumento);

    /**
     * The only read keyed by an entity, SolicitacaoRedeSimEntity, rather than by a protocolo
     * String.
     */
    List<SolicitacaoDocRedeSimEntity> getSolicitacoesDocumento(SolicitacaoRedeSimEntity solicitacao);

    List<SolicitacaoDocRedeSimEntity> findSolicitacaoDocumentoByProtocoloAndTipoDocumento(String protocolo, Long modeloDocumento);

    /**
     * Takes the same parameters as findSolicitacaoDocumentoByProtocoloAndTipoDocumento but returns
     * one entity rather than a list.
     */
    SolicitacaoDocRedeSimEntity getSolicitacaoDocumentoByProtocoloAndTipoDocumento(String protocolo, Long modeloDocumento);
}
