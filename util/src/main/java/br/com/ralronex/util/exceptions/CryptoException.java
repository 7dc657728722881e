/*
 * Checked exception from the shared BaseException layer, built with a reason message or a message
 * plus wrapped cause.
 */
package br.com.ralronex.util.exceptions;

import br.com.ralronex.exceptionLayer.BaseException;

public class CryptoException extends BaseException {

	private static final long serialVersionUID = -6731228060111435838L;

	public CryptoException(String reason) {
		super(reason);
	}

	public CryptoException(String message, Throwable cause) {
		super(message, cause);
	}

}
