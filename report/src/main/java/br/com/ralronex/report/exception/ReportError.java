/*
 * Checked report exception that always wraps an underlying throwable with a reason.
 */
package br.com.ralronex.report.exception;

public class ReportError extends EloReportBaseException {

	private static final long serialVersionUID = 1L;

	public ReportError(String reason, Throwable throwable) {
		super(reason, throwable);
	}

}
