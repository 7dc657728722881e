/*
 * Holds a report factory and an absolute report path for subclasses, and builds filesystem paths
 * to report resources. The base is the classpath root when that lies under WEB-INF, otherwise the
 * working directory's src/main/resources folder. The slash-separated resource path is then
 * rejoined with the platform separator and appended to that base.
 */
package br.com.ralronex.report;

import br.com.ralronex.report.factory.EloReportFactory;
import br.com.ralronex.reportLog.LoggerReport;

import java.io.File;
import java.net.URISyntaxException;
import java.net.URL;

public abstract class AbstractSrvReport extends LoggerReport {

	private EloReportFactory eloReportFactory;

	private String reportAbsolutePath;

	public String getReportFileAbsolutePath() {
		return reportAbsolutePath;
	}

	public void setReportFileAbsolutePath(String reportAbsolutePath) {
		this.reportAbsolutePath = reportAbsolutePath;
	}

	public EloReportFactory getEloReportFactory() {
		return eloReportFactory;
	}

	public void setEloReportFactory(EloReportFactory eloReportFactory) {
		this.eloReportFactory = eloReportFactory;
	}

	public String getReportFilePathByResource(String pathResource) {
		StringBuilder builder = new StringBuilder();
		String fileSeparator = System.getProperty("file.separator");
		// The classpath root URL becomes a native absolute path, so the WEB-INF check and the
		// concatenation below work on a plain string.
		String pathStr = toAbsoluteFilePath(getClass().getClassLoader().getResource(""));
		pathStr += fileSeparator;
		logger.debug("Path report " + pathStr);
		// Deployed web apps resolve from the classpath root; otherwise use the source resources folder
		if (pathStr.contains("WEB-INF")) {
			builder.append(pathStr);
		} else {
			builder.append(System.getProperty("user.dir"));
			builder.append(fileSeparator);
			builder.append("src");
			builder.append(fileSeparator);
			builder.append("main");
			builder.append(fileSeparator);
			builder.append("resources");
			builder.append(fileSeparator);
		}
		// On Windows, "reports/sales.jrxml" becomes "reports\sales.jrxml"; the length check keeps
		// a separator off the front.
		String[] pathArray = pathResource.split("/");
		StringBuilder pathFile = new StringBuilder();
		for (int i = 0; i < pathArray.length; i++) {

			if (pathFile.length() > 0) {
				pathFile.append(fileSeparator);
			}
			pathFile.append(pathArray[i]);
		}
		builder.append(pathFile.toString());
		return builder.toString();
	}

	/**
	 * Going through the URI decodes escapes such as %20; URLs that are not valid URIs or not file
	 * URIs fall back to the raw path.
	 */
	private static String toAbsoluteFilePath(URL url) {
		try {
			return new File(url.toURI()).getAbsolutePath();
		} catch (URISyntaxException | IllegalArgumentException e) {
			return new File(url.getPath()).getAbsolutePath();
		}
	}

}
