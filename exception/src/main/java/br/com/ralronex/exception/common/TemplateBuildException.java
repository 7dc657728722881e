/*
 * Exception carrying a caller-supplied reason, optionally with the underlying cause, both handed
 * unchanged to BaseException; neither constructor adds any text.
 */
package br.com.ralronex.exception.common;

import br.com.ralronex.exceptionLayer.BaseException;

public class TemplateBuildException extends BaseException {

	private static final long serialVersionUID = 3656807612531371944L;

	public TemplateBuildException(String reason) {
		super(reason);
	}

	public TemplateBuildException(String reason, Throwable cause) {
		super(reason, cause);
	}
}
