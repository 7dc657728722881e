/*
 * Opens classpath resources as streams through this class's loader, logging the resolved URL and
 * failing fast when nothing is found.
 */
package br.com.ralronex.io;

import br.com.ralronex.reportLog.LoggerReport;

import java.io.InputStream;

public class EloResourceReportLoader extends LoggerReport {

	private ClassLoader getClassLoader() {
		return getClass().getClassLoader();
	}

	public InputStream loadResourceAsStream(String path) {
		logger.debug("Path default: " + getClassLoader().getResource(path));
		logger.debug("Try to load a resource " + path);
		InputStream inputStream = getClassLoader().getResourceAsStream(path);
		// getResourceAsStream signals a missing resource with null, so callers never receive null.
		if (inputStream == null) {
			throw new IllegalArgumentException("Resource not found " + path);
		}
		return inputStream;
	}

}
