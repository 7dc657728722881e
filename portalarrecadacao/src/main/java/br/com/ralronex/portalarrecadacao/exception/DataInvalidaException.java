/*
 * BaseException subtype that carries only a message passed by whoever throws it.
 */
package br.com.ralronex.portalarrecadacao.exception;

import br.com.ralronex.exceptionLayer.BaseException;

public class DataInvalidaException extends BaseException {
	private static final long serialVersionUID = 1L;

	public DataInvalidaException(String message) {
		super(message);
	}
}
