/*
 * Exception type on BaseException whose three constructors take a message, a cause, or both and
 * delegate unchanged to the superclass.
 */
package br.com.ralronex.portalarrecadacao.exception;

import br.com.ralronex.exceptionLayer.BaseException;

public class EnderecoIncompletoException extends BaseException {
	private static final long serialVersionUID = 1L;

	public EnderecoIncompletoException(String message, Throwable cause) {
		super(message, cause);
	}

	public EnderecoIncompletoException(Throwable cause) {
		super(cause);
	}

	public EnderecoIncompletoException(String message) {
		super(message);
	}
}
