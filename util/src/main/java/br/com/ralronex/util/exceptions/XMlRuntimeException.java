/*
 * Unchecked exception on BaseRuntimeException, so callers need not declare it; takes a message,
 * optionally with a cause.
 */
package br.com.ralronex.util.exceptions;

import br.com.ralronex.exceptionLayer.BaseRuntimeException;

public class XMlRuntimeException extends BaseRuntimeException {

	private static final long serialVersionUID = 3539638136060904771L;

	public XMlRuntimeException(String message) {
		super(message);
	}

	public XMlRuntimeException(String message, Throwable cause) {
		super(message, cause);
	}

}
