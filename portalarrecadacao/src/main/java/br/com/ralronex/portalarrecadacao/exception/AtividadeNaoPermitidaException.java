/*
 * Exception type on BaseException whose constructors pass a message, a cause, or both straight to
 * the superclass, so an underlying error can travel with it.
 */
package br.com.ralronex.portalarrecadacao.exception;

import br.com.ralronex.exceptionLayer.BaseException;

public class AtividadeNaoPermitidaException extends BaseException {
	private static final long serialVersionUID = 1L;

	public AtividadeNaoPermitidaException(String message, Throwable cause) {
		super(message, cause);
	}

	public AtividadeNaoPermitidaException(Throwable cause) {
		super(cause);
	}

	public AtividadeNaoPermitidaException(String message) {
		super(message);
	}
}
