/*
 * Exception on BaseException built from a message, with or without a cause, each forwarded
 * directly to the matching superclass constructor.
 */
package br.com.ralronex.portalarrecadacao.exception;

import br.com.ralronex.exceptionLayer.BaseException;

public class ParametroNaoEncontradoException extends BaseException {
	private static final long serialVersionUID = 1L;

	public ParametroNaoEncontradoException(String message, Throwable cause) {
		super(message, cause);
	}

	public ParametroNaoEncontradoException(String message) {
		super(message);
	}
}
