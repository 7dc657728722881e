/*
 * Unchecked exception extending RuntimeException directly instead of BaseException, so callers may
 * throw it without declaring it; it accepts a message, a cause, or both.
 */
package br.com.ralronex.portalarrecadacao.exception;

public class ConsultaPreviaRedeSimException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public ConsultaPreviaRedeSimException(String message, Throwable cause) {
		super(message, cause);
	}

	public ConsultaPreviaRedeSimException(String message) {
		super(message);
	}

	public ConsultaPreviaRedeSimException(Throwable cause) {
		super(cause);
	}
}
