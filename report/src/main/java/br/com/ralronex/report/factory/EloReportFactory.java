/*
 * Subclasses supply the report through the protected hook; outside callers obtain it through
 * getEloReport.
 */
package br.com.ralronex.report.factory;

import br.com.ralronex.report.EloReportAbstract;

public abstract class EloReportFactory {
	protected abstract EloReportAbstract getEloReportAbstract();

	public EloReportAbstract getEloReport() {
		return getEloReportAbstract();
	}
}
