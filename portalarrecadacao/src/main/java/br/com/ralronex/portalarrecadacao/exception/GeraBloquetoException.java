/*
 * Exception on BaseException built from a reason alone or a message with a cause, both forwarded
 * to the superclass.
 */
package br.com.ralronex.portalarrecadacao.exception;

import br.com.ralronex.exceptionLayer.BaseException;

public class GeraBloquetoException extends BaseException {

	private static final long serialVersionUID = 1L;

	public GeraBloquetoException(String message, Throwable cause) {
		super(message, cause);
	}

	public GeraBloquetoException(String reason) {
		super(reason);
	}

}
