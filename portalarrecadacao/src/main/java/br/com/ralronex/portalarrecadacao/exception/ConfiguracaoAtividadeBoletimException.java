/*
 * Exception on BaseException that takes a message, optionally with a cause, and forwards both
 * unchanged to the superclass.
 */
package br.com.ralronex.portalarrecadacao.exception;

import br.com.ralronex.exceptionLayer.BaseException;

public class ConfiguracaoAtividadeBoletimException extends BaseException {
	private static final long serialVersionUID = 1L;

	public ConfiguracaoAtividadeBoletimException(String message) {
		super(message);
	}

	public ConfiguracaoAtividadeBoletimException(String message, Throwable cause) {
		super(message, cause);
	}
}
