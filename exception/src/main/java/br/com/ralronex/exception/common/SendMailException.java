/*
 * Exception carrying a caller-supplied reason, optionally with the underlying cause, both passed
 * unchanged to BaseException without extra formatting.
 */
package br.com.ralronex.exception.common;

import br.com.ralronex.exceptionLayer.BaseException;

public class SendMailException extends BaseException {

	private static final long serialVersionUID = -6584390596823397138L;

	public SendMailException(String reason) {
		super(reason);
	}

	public SendMailException(String reason, Throwable cause) {
		super(reason, cause);
	}
}
