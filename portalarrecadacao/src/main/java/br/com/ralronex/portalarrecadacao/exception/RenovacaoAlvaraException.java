/*
 * Exception on BaseException that takes a message, optionally with a cause, and forwards both to
 * the superclass.
 */
package br.com.ralronex.portalarrecadacao.exception;

import br.com.ralronex.exceptionLayer.BaseException;

public class RenovacaoAlvaraException extends BaseException {
	private static final long serialVersionUID = 1L;

	public RenovacaoAlvaraException(String message, Throwable cause) {
		super(message, cause);
	}

	public RenovacaoAlvaraException(String message) {
		super(message);
	}
}
