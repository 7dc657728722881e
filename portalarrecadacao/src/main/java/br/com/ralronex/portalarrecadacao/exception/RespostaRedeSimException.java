/*
 * Parent of DeferimentoRedeSimSigFacilException and IndeferimentoRedeSimSigFacilException, so one
 * catch of this type handles both; it takes a message and optional cause.
 */
package br.com.ralronex.portalarrecadacao.exception;

import br.com.ralronex.exceptionLayer.BaseException;

public class RespostaRedeSimException extends BaseException {
	private static final long serialVersionUID = 1L;

	public RespostaRedeSimException(String message) {
		super(message);
	}

	public RespostaRedeSimException(String message, Throwable cause) {
		super(message, cause);
	}
}
