/*
 * Exception with three constructors (message, message and cause, or cause alone), each forwarding
 * its arguments unchanged to BaseException and adding no state of its own.
 */
package br.com.ralronex.portalarrecadacao.exception;

import br.com.ralronex.exceptionLayer.BaseException;

public class SolicitacaoAlvaraRedeSimException extends BaseException {

	private static final long serialVersionUID = 1L;

	public SolicitacaoAlvaraRedeSimException(String message, Throwable cause) {
		super(message, cause);
	}

	public SolicitacaoAlvaraRedeSimException(String message) {
		super(message);
	}

	public SolicitacaoAlvaraRedeSimException(Throwable cause) {
		super(cause);
	}

}
