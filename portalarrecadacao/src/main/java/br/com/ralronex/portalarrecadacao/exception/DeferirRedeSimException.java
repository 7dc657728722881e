/*
 * Exception on BaseException whose message-only and message-with-cause constructors forward their
 * arguments to the superclass, and which also offers a constructor taking two Strings.
 */
package br.com.ralronex.portalarrecadacao.exception;

import br.com.ralronex.exceptionLayer.BaseException;

/**
 * Exeção ao deferir a empresa no Redesim
 *
 */
public class DeferirRedeSimException extends BaseException {
	private static final long serialVersionUID = 1L;

	public DeferirRedeSimException(String message) {
		super(message);
	}

	public DeferirRedeSimException(String message, String ds_retorno) {
	}

	public DeferirRedeSimException(String message, Throwable cause) {
		super(message, cause);
	}
}
