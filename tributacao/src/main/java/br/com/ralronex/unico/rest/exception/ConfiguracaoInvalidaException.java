/*
 * Exception for an invalid configuration, built from a reason alone or from a message with its
 * cause, each passed straight to BaseException.
 */
package br.com.ralronex.unico.rest.exception;

import br.com.ralronex.exceptionLayer.BaseException;

public class ConfiguracaoInvalidaException extends BaseException {

	private static final long serialVersionUID = 8219015271125338641L;

	public ConfiguracaoInvalidaException(String message, Throwable cause) {
		super(message, cause);
	}

	public ConfiguracaoInvalidaException(String reason) {
		super(reason);
	}

}
