/*
 * Checked exception extending BaseException, created with a reason or with a message and the
 * originating cause.
 */
package br.com.ralronex.util.exceptions;

import br.com.ralronex.exceptionLayer.BaseException;

public class XmlCloneException extends BaseException {

	private static final long serialVersionUID = 1802218868270364423L;

	public XmlCloneException(String message, Throwable cause) {
		super(message, cause);
	}

	public XmlCloneException(String reason) {
		super(reason);
	}

}
