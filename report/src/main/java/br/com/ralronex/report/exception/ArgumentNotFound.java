/*
 * Checked report exception carrying only a reason message, with no cause.
 */
package br.com.ralronex.report.exception;

public class ArgumentNotFound extends EloReportBaseException {

	private static final long serialVersionUID = 1L;

	public ArgumentNotFound(String reason) {
		super(reason);
	}

}
