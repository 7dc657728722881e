/*
 * Checked exception derived from BaseException, constructed from a reason alone or a message with
 * its cause.
 */
package br.com.ralronex.util.exceptions;

import br.com.ralronex.exceptionLayer.BaseException;

public class HashException extends BaseException {

	private static final long serialVersionUID = 9092834746683094876L;

	public HashException(String reason) {
		super(reason);
	}

	public HashException(String message, Throwable cause) {
		super(message, cause);
	}

}
