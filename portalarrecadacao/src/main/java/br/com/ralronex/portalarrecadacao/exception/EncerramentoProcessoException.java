/*
 * Exception on BaseException built from a message, with or without a cause, each passed straight
 * through to the superclass.
 */
package br.com.ralronex.portalarrecadacao.exception;

import br.com.ralronex.exceptionLayer.BaseException;

public class EncerramentoProcessoException extends BaseException {

	private static final long serialVersionUID = 1L;

	public EncerramentoProcessoException(String message, Throwable cause) {
		super(message, cause);
	}

	public EncerramentoProcessoException(String message) {
		super(message);
	}

}
