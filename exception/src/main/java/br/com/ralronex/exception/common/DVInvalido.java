/*
 * Exception that carries a caller-supplied reason, with or without an underlying cause, both
 * passed straight to BaseException.
 */
package br.com.ralronex.exception.common;

import br.com.ralronex.exceptionLayer.BaseException;

public class DVInvalido extends BaseException {

	private static final long serialVersionUID = 5154021435636151719L;

	public DVInvalido(String reason, Throwable cause) {
		super(reason, cause);
	}
	
	public DVInvalido(String reason) {
		super(reason);
	}

}
