/*
 * Gathers what a report run needs and drives it as a template method. Callers set a template
 * source (path, stream or classpath name), fill the live parameter and data-set maps the getters
 * return, then call execute. Execute merges defaults from EloParamDefault into the parameters,
 * delegates to internalExecute, and in a finally block closes each stream this object opened from
 * the classpath. Streams handed in directly are not closed by this class.
 */
package br.com.ralronex.report;

import br.com.ralronex.io.EloResourceReportLoader;
import br.com.ralronex.report.exception.EloReportBaseException;
import br.com.ralronex.report.export.EnumExportType;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds the report source, parameters and data sets; subclasses render them in internalExecute.
 */
public abstract class EloReportAbstract {

	private String reportFilePath;

	private EnumExportType enumExportType;

	/**
	 * Prefix for classpath lookups by file name. It must end with '/' because it is concatenated
	 * directly: "reports/" + "a.jasper".
	 */
	private static final String PATH_RESOURCE_REPORT = "reports/";

	/**
	 * Prepended to each resource name before lookup. It starts as PATH_RESOURCE_REPORT, and any
	 * replacement must also end with '/'.
	 */
	private String pathResouceReport;

	private EloResourceReportLoader eloResourceReportLoader;

	/**
	 * When true, EloReportJasper fills with an empty data source instead of the "list" data set.
	 */
	private boolean forceEmptyDataSource = false;

	public EloReportAbstract() {
		this.pathResouceReport = PATH_RESOURCE_REPORT;
		this.eloResourceReportLoader = new EloResourceReportLoader();
	}

	public void setPathResouceReport(String pathResouceReport) {
		this.pathResouceReport = pathResouceReport;
	}

	public String getPathResouceReport() {
		return pathResouceReport;
	}

	public void setEnumExportType(EnumExportType enumExportType) {
		this.enumExportType = enumExportType;
	}

	public EnumExportType getEnumExportType() {
		return enumExportType;
	}

	/**
	 * EloReportJasper reads only the entry "list" from this map, as the row source of the main
	 * report.
	 */
	private HashMap<String, DataSet> dataSets = new HashMap<String, DataSet>();

	private HashMap<String, DataSet> subDataSets = new HashMap<String, DataSet>();

	/**
	 * Sub-report streams are stored here too, and execute merges eloParamDefault's defaults in
	 * just before rendering.
	 */
	private HashMap<String, Parameter> parameters = new HashMap<String, Parameter>();

	private EloParamDefault eloParamDefault;

	private InputStream fileReportInputStream;

	/**
	 * Streams opened by name through internalLoadResource belong to this object and are closed and
	 * forgotten after each execute. A name-loaded template must therefore be loaded again before
	 * another run.
	 */
	private List<InputStream> loadedResourceStreams = new ArrayList<InputStream>();

	public InputStream getFileReportInputStream() {
		return fileReportInputStream;
	}

	public EloParamDefault getEloParamDefault() {
		return eloParamDefault;
	}

	public void setEloParamDefault(EloParamDefault eloParamDefault) {
		this.eloParamDefault = eloParamDefault;
	}

	public HashMap<String, Parameter> getParameters() {
		return parameters;
	}

	public HashMap<String, DataSet> getDataSets() {
		return dataSets;
	}

	public HashMap<String, DataSet> getSubDataSets() {
		return subDataSets;
	}

	public String getReportFilePath() {
		return reportFilePath;
	}

	public void setReportFilePath(String reportFilePath) {
		this.reportFilePath = reportFilePath;
	}

	public byte[] execute() throws EloReportBaseException {
		return execute(EnumExportType.PDF);
	}

	/**
	 * Defaults are loaded into the shared map on every call, so they overwrite same-named entries
	 * set earlier.
	 */
	public byte[] execute(EnumExportType enumExportType) throws EloReportBaseException {
		if (eloParamDefault != null) {
			eloParamDefault.loadParams(getParameters());
		}

		// The finally block runs even when rendering throws, so name-loaded streams never stay
		// open past one run.
		try {
			return internalExecute(enumExportType);
		} finally {
			closeLoadedResourceStreams();
		}
	}

	/**
	 * A failure closing one stream is swallowed so the rest still get closed, and the list is
	 * emptied so the next run starts with none.
	 */
	private void closeLoadedResourceStreams() {
		for (InputStream inputStream : loadedResourceStreams) {
			try {
				inputStream.close();
			} catch (IOException e) {
				// ignored
			}
		}
		loadedResourceStreams.clear();
	}

	public abstract byte[] internalExecute(EnumExportType enumExportType) throws EloReportBaseException;

	/**
	 * Parent directory of reportFilePath, always ending with the platform separator; throws if no
	 * path is set.
	 */
	public String getFileDir() {
		String path = getReportFilePath();
		if (path == null) {
			throw new IllegalArgumentException("Path inválido");
		}

		// A relative path is resolved against the working directory first. Example:
		// "reports/a.jasper" yields "<user.dir>/reports" plus a separator.
		File file = new File(path).getAbsoluteFile();
		return file.getParentFile().getAbsolutePath() + System.getProperty("file.separator");
	}

	/**
	 * True whenever a file path is set, even if an input stream is also set.
	 */
	public boolean useFileDir() {
		return this.reportFilePath != null;
	}

	public void setReportInputStream(String fileNameInputStream) {
		this.fileReportInputStream = internalLoadResource(fileNameInputStream);
	}

	public void setReportInputStream(InputStream fileInputStream) {
		this.fileReportInputStream = fileInputStream;
	}

	private InputStream internalLoadResource(String fileNameInputStream) {
		// Example: with the default prefix, the name "a.jasper" is looked up as
		// "reports/a.jasper".
		InputStream inputStream = this.eloResourceReportLoader.loadResourceAsStream(this.pathResouceReport + fileNameInputStream);
		// A failed lookup yields null. Nothing is tracked, and the report or sub-report parameter
		// receives null.
		if (inputStream != null) {
			loadedResourceStreams.add(inputStream);
		}
		return inputStream;
	}

	/**
	 * Sub-reports travel as parameters holding their stream; a later call with the same name
	 * replaces the earlier one.
	 */
	public void putSubReportsStream(String fileNameInputStream, String paramSubName) {
		InputStream inputStream = internalLoadResource(fileNameInputStream);
		addParameter(paramSubName, inputStream);
	}

	public void putSubReportsStream(InputStream subReportStream, String paramSubName) {
		addParameter(paramSubName, subReportStream);
	}

	/**
	 * ByteArrayInputStream wraps the array without copying, so changes to it before execute show
	 * in the sub-report.
	 */
	public void putSubReportsStream(byte[] stream, String paramSubName) {
		InputStream inputStream = new ByteArrayInputStream(stream);
		addParameter(paramSubName, inputStream);
	}

	/**
	 * Wrapping the stream in a Parameter lets the renderer unwrap it with getValue like any other
	 * parameter.
	 */
	private void addParameter(String paramSubName, InputStream inputStream) {
		Parameter parameter = new Parameter(inputStream);
		this.parameters.put(paramSubName, parameter);
	}

	public boolean isForceEmptyDataSource() {
		return forceEmptyDataSource;
	}

	public void setForceEmptyDataSource(boolean forceEmptyDataSource) {
		this.forceEmptyDataSource = forceEmptyDataSource;
	}

}
