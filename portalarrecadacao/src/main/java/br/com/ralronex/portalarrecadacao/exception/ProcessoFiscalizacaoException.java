/*
 * Exception on BaseException accepting a message alone or with a cause, both handed unchanged to
 * the superclass.
 */
package br.com.ralronex.portalarrecadacao.exception;

import br.com.ralronex.exceptionLayer.BaseException;

public class ProcessoFiscalizacaoException extends BaseException {
	private static final long serialVersionUID = 1L;

	public ProcessoFiscalizacaoException(String message) {
		super(message);
	}

	public ProcessoFiscalizacaoException(String message, Throwable cause) {
		super(message, cause);
	}
}
