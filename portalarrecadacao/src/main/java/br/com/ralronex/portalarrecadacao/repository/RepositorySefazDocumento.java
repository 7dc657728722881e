/*
 * Declares the contract for SefazDocumentoEntity: a list read keyed by SolicitacaoAlvaraEntity, a
 * Long sequence, a load by Long id, a save and a remove.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.portalarrecadacao.domain.SefazDocumentoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.repositoryLayer.RepositoryDef;

import java.util.List;

public interface RepositorySefazDocumento extends RepositoryDef {

    /**
     * Takes the whole SolicitacaoAlvaraEntity rather than its id, while load takes a plain Long.
     */
    List<SefazDocumentoEntity> carregaDocumentos(SolicitacaoAlvaraEntity solicitacao);

    Long getSequence();

    SefazDocumentoEntity load(Long sefazDocumentoId);

    SefazDocumentoEntity saveOrUpdate(SefazDocumentoEntity sefazDocumento);

    void remove(SefazDocumentoEntity sefazDocumento);
}
