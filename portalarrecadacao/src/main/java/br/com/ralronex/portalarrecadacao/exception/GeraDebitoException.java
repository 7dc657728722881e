/*
 * Exception on BaseException whose two constructors pass a reason, or a message and cause,
 * straight to the superclass.
 */
package br.com.ralronex.portalarrecadacao.exception;

import br.com.ralronex.exceptionLayer.BaseException;

public class GeraDebitoException extends BaseException {

	private static final long serialVersionUID = 1L;

	public GeraDebitoException(String message, Throwable cause) {
		super(message, cause);
	}

	public GeraDebitoException(String reason) {
		super(reason);
	}

}
