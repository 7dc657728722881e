/*
 * Exception offering four constructor forms (none, reason, cause, and reason with cause), each
 * delegating unchanged to BaseException with no extra text.
 */
package br.com.ralronex.exception.common;

import br.com.ralronex.exceptionLayer.BaseException;

public class ParametroException extends BaseException {

	private static final long serialVersionUID = -890334755870969322L;

	public ParametroException() {
		super();
	}

	public ParametroException(String reason, Throwable cause) {
		super(reason, cause);
	}

	public ParametroException(String reason) {
		super(reason);
	}

	public ParametroException(Throwable cause) {
		super(cause);
	}

}
