/*
 * Exception on BaseException without a declared serialVersionUID, built from a reason or a message
 * and cause.
 */
package br.com.ralronex.portalarrecadacao.exception;

import br.com.ralronex.exceptionLayer.BaseException;

public class RegistroProcessadoAnteriormenteException extends BaseException {

	public RegistroProcessadoAnteriormenteException(String reason) {
		super(reason);
	}

	public RegistroProcessadoAnteriormenteException(String message, Throwable cause) {
		super(message, cause);
	}
}
