/*
 * Exception carrying a caller-supplied reason, optionally with the underlying cause, both passed
 * unchanged to BaseException without extra formatting.
 */
package br.com.ralronex.exception.common;

import br.com.ralronex.exceptionLayer.BaseException;

public class GenCaptchaException extends BaseException {

	private static final long serialVersionUID = -3400394650034160049L;
	
	public GenCaptchaException(String reason) {
		super(reason);
	}

	public GenCaptchaException(String reason, Throwable cause) {
		super(reason, cause);
	}
}
