/*
 * Exception on BaseException with no declared serialVersionUID, accepting a reason or a message
 * plus cause.
 */
package br.com.ralronex.portalarrecadacao.exception;

import br.com.ralronex.exceptionLayer.BaseException;

public class GuiaRecolhimentoNaoEncontradaException extends BaseException {

	public GuiaRecolhimentoNaoEncontradaException(String reason) {
		super(reason);
	}

	public GuiaRecolhimentoNaoEncontradaException(String message, Throwable cause) {
		super(message, cause);
	}

}
