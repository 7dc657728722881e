/*
 * Subtype of RespostaRedeSimException, so any handler catching that parent also catches it;
 * constructors pass a message and optional cause upward.
 */
package br.com.ralronex.portalarrecadacao.exception;

public class DeferimentoRedeSimSigFacilException extends RespostaRedeSimException {
	private static final long serialVersionUID = 1L;

	public DeferimentoRedeSimSigFacilException(String message) {
		super(message);
	}

	public DeferimentoRedeSimSigFacilException(String message, Throwable cause) {
		super(message, cause);
	}
}
