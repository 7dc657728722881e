/*
 * Extends JSF's FacesException rather than BaseException, so it is unchecked and can be thrown
 * without a throws clause.
 */
package br.com.ralronex.portalarrecadacao.exception;

import javax.faces.FacesException;

public class ConsultaAtividadeException extends FacesException {
	private static final long serialVersionUID = 1L;

	public ConsultaAtividadeException(String message, Throwable cause) {
		super(message, cause);
	}

	public ConsultaAtividadeException(String message) {
		super(message);
	}
}
