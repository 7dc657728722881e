/*
 * Exception whose three constructors pass a message, a cause, or both straight to BaseException.
 */
package br.com.ralronex.unico.rest.exception;

import br.com.ralronex.exceptionLayer.BaseException;

public class UnicoClientException extends BaseException {

	private static final long serialVersionUID = 3000398377751958640L;

	public UnicoClientException(String message, Throwable cause) {
		super(message, cause);
	}

	public UnicoClientException(String reason) {
		super(reason);
	}
	
	public UnicoClientException(Throwable cause) {
		super(cause);
	}

}
