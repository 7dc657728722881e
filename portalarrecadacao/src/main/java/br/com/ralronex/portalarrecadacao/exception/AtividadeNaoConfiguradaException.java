/*
 * Exception type on BaseException where each constructor forwards its message and/or cause
 * unchanged to the superclass, letting callers either describe the failure or wrap another
 * exception.
 */
package br.com.ralronex.portalarrecadacao.exception;

import br.com.ralronex.exceptionLayer.BaseException;

public class AtividadeNaoConfiguradaException extends BaseException {
	private static final long serialVersionUID = 1L;

	public AtividadeNaoConfiguradaException(String message, Throwable cause) {
		super(message, cause);
	}

	public AtividadeNaoConfiguradaException(Throwable cause) {
		super(cause);
	}

	public AtividadeNaoConfiguradaException(String message) {
		super(message);
	}
}
