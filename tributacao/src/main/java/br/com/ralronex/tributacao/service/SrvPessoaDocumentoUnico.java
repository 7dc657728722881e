/*
 * Declares adding a person document through Unico; unlike SrvPessoaDocumento, it declares no
 * ValidacaoException.
 */
package br.com.ralronex.tributacao.service;

import br.com.ralronex.tributacao.domain.aise.PessoaDocumentoEntity;
import br.com.ralronex.unico.rest.exception.UnicoClientException;

import java.io.UnsupportedEncodingException;

/**
 * Interface para o SrvPessoaDocumentoUnico.
 */
public interface SrvPessoaDocumentoUnico {

	void adicionar(PessoaDocumentoEntity pessoaDocumentoEntity) throws UnicoClientException, UnsupportedEncodingException;
}
