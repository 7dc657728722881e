/*
 * Subtype of RespostaRedeSimException, so handlers catching that parent also catch it;
 * constructors take a message and an optional cause.
 */
package br.com.ralronex.portalarrecadacao.exception;

public class IndeferimentoRedeSimSigFacilException extends RespostaRedeSimException {
	private static final long serialVersionUID = 1L;

	public IndeferimentoRedeSimSigFacilException(String message) {
		super(message);
	}

	public IndeferimentoRedeSimSigFacilException(String message, Throwable cause) {
		super(message, cause);
	}
}
