/*
 * Exception carrying a caller-supplied reason, optionally with the cause that triggered it, both
 * passed unchanged to BaseException.
 */
package br.com.ralronex.exception.common;

import br.com.ralronex.exceptionLayer.BaseException;

public class EBloquetoError extends BaseException {

	private static final long serialVersionUID = 1L;

	public EBloquetoError(String reason){
		super(reason);
	}

	public EBloquetoError(String reason, Throwable cause) {
		super(reason, cause);
	}

}
