/*
 * Checked root of the report exceptions, built from a reason alone or from a message plus a cause.
 */
package br.com.ralronex.report.exception;

public class EloReportBaseException extends Exception {

	private static final long serialVersionUID = 1L;

	public EloReportBaseException(String reason) {
		super(reason);
	}

	public EloReportBaseException(String message, Throwable cause) {
		super(message, cause);

	}

}
