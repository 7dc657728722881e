/*
 * Exception on BaseException accepting a reason alone or a message with a cause, both delegated
 * directly to the superclass.
 */
package br.com.ralronex.portalarrecadacao.exception;

import br.com.ralronex.exceptionLayer.BaseException;

public class MobiliarioNaoEncontradoException extends BaseException {
	private static final long serialVersionUID = 1L;
	
	public MobiliarioNaoEncontradoException(String message, Throwable cause) {
		super(message, cause);
	}

	public MobiliarioNaoEncontradoException(String reason) {
		super(reason);
	}
	
}
