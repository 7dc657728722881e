/*
 * Exception on BaseException that takes a message, optionally with a cause, and passes both
 * unchanged to the superclass constructor.
 */
package br.com.ralronex.portalarrecadacao.exception;

import br.com.ralronex.exceptionLayer.BaseException;

public class ParametroNaoConfiguradoException extends BaseException {
	private static final long serialVersionUID = 1L;

	public ParametroNaoConfiguradoException(String message, Throwable cause) {
		super(message, cause);
	}

	public ParametroNaoConfiguradoException(String message) {
		super(message);
	}
}
