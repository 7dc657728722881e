/*
 * Declares adding a document to a person; the call may fail with a Unico client error, an
 * unsupported character encoding or a validation error.
 */
package br.com.ralronex.tributacao.service;

import br.com.ralronex.exception.common.ValidacaoException;
import br.com.ralronex.tributacao.domain.aise.PessoaDocumentoEntity;
import br.com.ralronex.unico.rest.exception.UnicoClientException;

import java.io.UnsupportedEncodingException;

/**
 * Interface que representa o Servico de Pessoa documento.
 */
public interface SrvPessoaDocumento {
	
	void adicionar(PessoaDocumentoEntity pessoaDocumento) throws UnicoClientException, UnsupportedEncodingException, ValidacaoException;

}
