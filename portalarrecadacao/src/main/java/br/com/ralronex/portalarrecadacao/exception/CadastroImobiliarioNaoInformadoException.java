/*
 * Exception on BaseException that can be built from a message, a cause, or both, with every
 * constructor passing its arguments directly to the matching superclass constructor.
 */
package br.com.ralronex.portalarrecadacao.exception;

import br.com.ralronex.exceptionLayer.BaseException;

public class CadastroImobiliarioNaoInformadoException extends BaseException{
	private static final long serialVersionUID = 1L;

	public CadastroImobiliarioNaoInformadoException(String message, Throwable cause) {
		super(message, cause);
	}
	public CadastroImobiliarioNaoInformadoException(Throwable cause) {
		super(cause);
	}

	public CadastroImobiliarioNaoInformadoException(String message) {
		super(message);
	}
	
}
