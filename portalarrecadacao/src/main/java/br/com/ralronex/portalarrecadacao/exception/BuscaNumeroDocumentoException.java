/*
 * Exception on BaseException with a single message-only constructor.
 */
package br.com.ralronex.portalarrecadacao.exception;

import br.com.ralronex.exceptionLayer.BaseException;

public class BuscaNumeroDocumentoException extends BaseException {

	/**
	 * Prepends a fixed lead-in to msg, and a null msg shows up as the text null.
	 */
	public BuscaNumeroDocumentoException(String msg) {
		super("Erro ao buscar o número do documento: " + msg);
	}

}
