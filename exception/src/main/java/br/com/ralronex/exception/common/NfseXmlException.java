/*
 * Exception carrying a caller-supplied reason, optionally with the underlying cause, both passed
 * unchanged to BaseException without extra formatting.
 */
package br.com.ralronex.exception.common;

import br.com.ralronex.exceptionLayer.BaseException;

public class NfseXmlException extends BaseException {

	private static final long serialVersionUID = 617995697935652459L;

	public NfseXmlException(String reason) {
		super(reason);
	}

	public NfseXmlException(String reason, Throwable cause) {
		super(reason, cause);
	}

}
