/*
 * Checked exception extending BaseException whose two constructors take a reason, or a message
 * together with a cause.
 */
package br.com.ralronex.util.exceptions;

import br.com.ralronex.exceptionLayer.BaseException;

public class PaddingException extends BaseException {

	private static final long serialVersionUID = -3861130330732124758L;

	public PaddingException(String reason) {
		super(reason);
	}

	public PaddingException(String message, Throwable cause) {
		super(message, cause);
	}

}
