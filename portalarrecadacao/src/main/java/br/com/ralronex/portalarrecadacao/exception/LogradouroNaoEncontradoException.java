/*
 * Exception type on BaseException whose three constructors accept a message, a cause, or both and
 * hand them unchanged to the superclass.
 */
package br.com.ralronex.portalarrecadacao.exception;

import br.com.ralronex.exceptionLayer.BaseException;

public class LogradouroNaoEncontradoException extends BaseException {
	private static final long serialVersionUID = 1L;

	public LogradouroNaoEncontradoException(String message, Throwable cause) {
		super(message, cause);
	}

	public LogradouroNaoEncontradoException(Throwable cause) {
		super(cause);
	}

	public LogradouroNaoEncontradoException(String message) {
		super(message);
	}
}
