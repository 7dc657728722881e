/*
 * Declares adding and removing a SefazDocumentoEntity; only adding declares ValidacaoException, so
 * removal has no declared failure.
 */
package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.exception.common.ValidacaoException;
import br.com.ralronex.portalarrecadacao.domain.SefazDocumentoEntity;

public interface SrvDocumentoSefaz {

  void adicionarDocumentoSefaz(SefazDocumentoEntity documentoSefazEntity) throws ValidacaoException;

  void removerDocumentoSefaz(SefazDocumentoEntity documentoSefazEntity);

}
