/*
 * Declares saving a document request built from a DTO, a no-argument update of RedeSim requests
 * waiting on documents, and an existence check by protocol and document type.
 */
package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoDocRedeSimEntity;
import br.com.ralronex.portalarrecadacao.rest.dto.SolicitacaoDocumentosDTO;

public interface SrvSolicitacaoDocumentoRedeSim {
	SolicitacaoDocRedeSimEntity salvarSolicitacaoDocumento(SolicitacaoDocumentosDTO solicitacaoDocumentosDTO) throws BaseException;

    void atualizarSolicitacaoRedeSimAguardandoSolicitacaoDoc() throws BaseException;
    
    /**
     * Returns a primitive boolean, yet still declares BaseException.
     */
    boolean existsSolicitacaoDocumentoRedeSimByProtocoloAndTipoDocumento(String protocolo, Long tipoDocumento) throws BaseException;
}
