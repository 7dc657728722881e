/*
 * Exception built on BaseRuntimeException rather than BaseException, carrying a reason and
 * optionally a cause, both passed unchanged to it.
 */
package br.com.ralronex.exception.common;

import br.com.ralronex.exceptionLayer.BaseRuntimeException;

public class ErroInesperado extends BaseRuntimeException {
	
	private static final long serialVersionUID = -5542016288668549400L;

	public ErroInesperado(String reason) {
		super(reason);
	}

	public ErroInesperado(String reason, Throwable cause) {
		super(reason, cause);
	}

}
