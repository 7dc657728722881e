/*
 * Exception on BaseException with a fixed nonzero serialVersionUID, taking a reason or a message
 * with a cause.
 */
package br.com.ralronex.portalarrecadacao.exception;

import br.com.ralronex.exceptionLayer.BaseException;

public class RegistroNaoEncontradoException extends BaseException {
	private static final long serialVersionUID = -841924219487309355L;

	public RegistroNaoEncontradoException(String reason) {
		super(reason);
	}

	public RegistroNaoEncontradoException(String message, Throwable cause) {
		super(message, cause);
	}

}
