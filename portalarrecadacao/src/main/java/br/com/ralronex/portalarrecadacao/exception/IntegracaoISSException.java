/*
 * Exception on BaseException that takes a message, with or without a cause, and forwards both
 * unchanged to the superclass.
 */
package br.com.ralronex.portalarrecadacao.exception;

import br.com.ralronex.exceptionLayer.BaseException;

public class IntegracaoISSException extends BaseException {

	private static final long serialVersionUID = 1L;

	public IntegracaoISSException(String message, Throwable cause) {
		super(message, cause);
	}
	
	
	public IntegracaoISSException(String message) {
		super(message);
	}
}
