/*
 * Exception on BaseException built from a message, optionally with a cause, each passed directly
 * to the matching superclass constructor.
 */
package br.com.ralronex.portalarrecadacao.exception;

import br.com.ralronex.exceptionLayer.BaseException;

public class LaudoNaoEncontradoException extends BaseException {
	private static final long serialVersionUID = 1L;

	public LaudoNaoEncontradoException(String message, Throwable cause) {
		super(message, cause);
	}

	public LaudoNaoEncontradoException(String message) {
		super(message);
	}
}
