/*
 * Exception on BaseException accepting a message, a cause, or both, where each constructor
 * delegates directly to the superclass without changing its arguments.
 */
package br.com.ralronex.portalarrecadacao.exception;

import br.com.ralronex.exceptionLayer.BaseException;

public class ConfiguracaoTestadaException extends BaseException {

	private static final long serialVersionUID = 1L;

	public ConfiguracaoTestadaException(String message) {
		super(message);
	}

	public ConfiguracaoTestadaException(String message, Throwable cause) {
		super(message, cause);
	}

	public ConfiguracaoTestadaException(Throwable cause) {
		super(cause);
	}

}
