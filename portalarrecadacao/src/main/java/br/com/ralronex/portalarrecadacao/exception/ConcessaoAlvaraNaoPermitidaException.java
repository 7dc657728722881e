/*
 * Message-only exception on BaseException that pins serialVersionUID to a fixed value, so
 * serialization does not rely on a computed one.
 */
package br.com.ralronex.portalarrecadacao.exception;

import br.com.ralronex.exceptionLayer.BaseException;

public class ConcessaoAlvaraNaoPermitidaException extends BaseException {

	private static final long serialVersionUID = 5657342680248584063L;

	public ConcessaoAlvaraNaoPermitidaException(String message) {
		super(message);
	}
}
