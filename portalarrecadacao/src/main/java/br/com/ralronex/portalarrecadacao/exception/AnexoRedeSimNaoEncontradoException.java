/*
 * Exception type on BaseException whose three constructors hand a message, a cause, or both
 * unchanged to the superclass, so callers can describe a failure or wrap a lower-level one.
 */
package br.com.ralronex.portalarrecadacao.exception;

import br.com.ralronex.exceptionLayer.BaseException;

public class AnexoRedeSimNaoEncontradoException extends BaseException {
	private static final long serialVersionUID = 1L;

	public AnexoRedeSimNaoEncontradoException(String message, Throwable cause) {
		super(message, cause);
	}

	public AnexoRedeSimNaoEncontradoException(Throwable cause) {
		super(cause);
	}

	public AnexoRedeSimNaoEncontradoException(String message) {
		super(message);
	}
}
