/*
 * Exception type on BaseException offering message-only, cause-only and message-with-cause
 * constructors, each delegating unchanged to the superclass so a lower-level failure can be
 * wrapped or described.
 */
package br.com.ralronex.portalarrecadacao.exception;

import br.com.ralronex.exceptionLayer.BaseException;

public class CadastroImobiliarioNaoEncontradoException extends BaseException {
	private static final long serialVersionUID = 1L;

	public CadastroImobiliarioNaoEncontradoException(String message, Throwable cause) {
		super(message, cause);
	}

	public CadastroImobiliarioNaoEncontradoException(Throwable cause) {
		super(cause);
	}

	public CadastroImobiliarioNaoEncontradoException(String message) {
		super(message);
	}
}
