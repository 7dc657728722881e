/*
 * Renders the collected report with JasperReports. internalExecute flattens parameters and
 * sub-data sets into one map and adds the sub-report directory, the locale and, for spreadsheets,
 * no pagination. It then fills the template from either the "list" data set or an empty source.
 * The filled print goes to getFromType, which picks one exporter per export type and returns the
 * written bytes.
 */
package br.com.ralronex.report.jasper;

import br.com.ralronex.report.DataSet;
import br.com.ralronex.report.EloReportAbstract;
import br.com.ralronex.report.Parameter;
import br.com.ralronex.report.exception.EloReportBaseException;
import br.com.ralronex.report.exception.ReportError;
import br.com.ralronex.report.export.EnumExportType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.sf.jasperreports.engine.DefaultJasperReportsContext;
import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JREmptyDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JRPropertiesUtil;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.export.JRCsvExporter;
import net.sf.jasperreports.engine.export.JRCsvExporterParameter;
import net.sf.jasperreports.engine.export.JRHtmlExporter;
import net.sf.jasperreports.engine.export.JRRtfExporter;
import net.sf.jasperreports.engine.export.ooxml.JRXlsxExporter;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimpleOutputStreamExporterOutput;
import net.sf.jasperreports.export.SimpleXlsxReportConfiguration;

public class EloReportJasper extends EloReportAbstract {

	public EloReportJasper() {
	}

	/**
	 * Exports the filled print into a fresh in-memory buffer; XLS is written in the xlsx format.
	 */
	private ByteArrayOutputStream getFromType(EnumExportType enumExportType, JasperPrint jasperPrint)
			throws JRException {
		ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
		switch (enumExportType) {
		case PDF:
			doExportToPdf(jasperPrint, arrayOutputStream);
			break;
		case XLS:
			doExportToXLS(jasperPrint, arrayOutputStream);
			break;
		case RTF:
			doExportToRtf(jasperPrint, arrayOutputStream);
			break;
		case CSV:
			doExportToCsv(jasperPrint, arrayOutputStream);
			break;
		case HTML:
			doExportToHtml(jasperPrint, arrayOutputStream);
			break;
		default:
			// Constants without an exporter case land here. The exception reaches the caller
			// wrapped in ReportError by internalExecute.
			throw new IllegalArgumentException(enumExportType.toString());
		}
		return arrayOutputStream;
	}

	/**
	 * The print and the target buffer are set as exporter parameters before exportReport writes
	 * HTML into the buffer.
	 */
	private void doExportToHtml(JasperPrint jasperPrint, ByteArrayOutputStream arrayOutputStream) throws JRException {
		JRHtmlExporter exporter = new JRHtmlExporter();
		exporter.setParameter(JRExporterParameter.JASPER_PRINT, jasperPrint);
		exporter.setParameter(JRExporterParameter.OUTPUT_STREAM, arrayOutputStream);
		exporter.exportReport();
	}

	/**
	 * Same setup as the HTML export, keyed through the CSV exporter's parameter names.
	 */
	private void doExportToCsv(JasperPrint jasperPrint, ByteArrayOutputStream arrayOutputStream) throws JRException {
		JRCsvExporter exporterCSV = new JRCsvExporter();
		exporterCSV.setParameter(JRCsvExporterParameter.JASPER_PRINT, jasperPrint);
		exporterCSV.setParameter(JRCsvExporterParameter.OUTPUT_STREAM, arrayOutputStream);
		exporterCSV.exportReport();
	}

	/**
	 * Same setup as the HTML export, writing RTF into the buffer.
	 */
	private void doExportToRtf(JasperPrint jasperPrint, ByteArrayOutputStream arrayOutputStream) throws JRException {
		JRRtfExporter exporter = new JRRtfExporter();
		exporter.setParameter(JRExporterParameter.JASPER_PRINT, jasperPrint);
		exporter.setParameter(JRExporterParameter.OUTPUT_STREAM, arrayOutputStream);
		exporter.exportReport();
	}

	private void doExportToXLS(JasperPrint jasperPrint, ByteArrayOutputStream arrayOutputStream) throws JRException {
		JRXlsxExporter exporter = new JRXlsxExporter();
		exporter.setExporterInput(new SimpleExporterInput(jasperPrint));
		exporter.setExporterOutput(new SimpleOutputStreamExporterOutput(arrayOutputStream));
		SimpleXlsxReportConfiguration configuration = new SimpleXlsxReportConfiguration();
		// Cell types are detected from the values, so numbers stay numeric in the sheet.
		configuration.setDetectCellType(true);
		// Row spans are kept, all pages go onto one sheet rather than one sheet per page, and
		// blank gaps between rows and columns are dropped.
		configuration.setCollapseRowSpan(false);
		configuration.setOnePagePerSheet(Boolean.FALSE);
		configuration.setRemoveEmptySpaceBetweenColumns(Boolean.TRUE);
		configuration.setRemoveEmptySpaceBetweenRows(Boolean.TRUE);
		exporter.setConfiguration(configuration);
		exporter.exportReport();
	}

	private void doExportToPdf(JasperPrint jasperPrint, ByteArrayOutputStream arrayOutputStream) throws JRException {
		DefaultJasperReportsContext context = DefaultJasperReportsContext.getInstance();
		// These properties are set on the shared default context, so they apply to every later
		// fill and export in this JVM, not only this report.
		JRPropertiesUtil.getInstance(context).setProperty("net.sf.jasperreports.default.font.name", "DejaVu Sans");
		JRPropertiesUtil.getInstance(context).setProperty("net.sf.jasperreports.default.pdf.embedded", "true");
		JRPropertiesUtil.getInstance(context).setProperty("net.sf.jasperreports.default.pdf.font.name", "DejaVu Sans");
		// Writes the PDF straight into the caller's buffer, with fonts resolved through the
		// properties just set.
		JasperExportManager.exportReportToPdfStream(jasperPrint, arrayOutputStream);
	}

	@Override
	public byte[] internalExecute(EnumExportType enumExportType) throws EloReportBaseException {
		try {
			// Jasper needs plain values, so each Parameter is unwrapped with getValue. Sub-report
			// streams stored by the base class arrive here as raw streams.
			Map<String, Object> parameters = new HashMap<String, Object>();
			for (Map.Entry<String, Parameter> parameter : getParameters().entrySet()) {
				parameters.put(parameter.getKey(), parameter.getValue().getValue());
			}
			// Sub-data sets go in after parameters, so one with the same key replaces a parameter.
			// They are passed as DataSet objects, not unwrapped.
			for (Map.Entry<String, DataSet> subDataSet : getSubDataSets().entrySet()) {
				parameters.put(subDataSet.getKey(), subDataSet.getValue());
			}
			if (useFileDir()) {
				// Set after the caller's entries, so it overrides any SUBREPORT_DIR they gave. Its
				// trailing separator lets templates append sub-report file names directly.
				parameters.put("SUBREPORT_DIR", getFileDir());
			}

			// Always Brazilian Portuguese; this overrides any REPORT_LOCALE supplied by the
			// caller.
			parameters.put("REPORT_LOCALE", new Locale("pt", "BR"));
			if (EnumExportType.XLS.equals(enumExportType)) {
				// Pagination is ignored for spreadsheets so the sheet is not split into page-sized
				// blocks.
				parameters.put("IS_IGNORE_PAGINATION", true);
			}
			JRDataSource dataSource = null;
			// JREmptyDataSource's no-argument form supplies one record with no fields, so bands
			// render once without data even if a "list" data set exists.
			if (isForceEmptyDataSource()) {
				dataSource = new JREmptyDataSource();
			} else {
				// The main report rows come from the data set registered under "list"
				dataSource = new JRBeanCollectionDataSource((Collection) getDataSets().get("list"));
			}

			InputStream reportStream = this.getReportStream();
			JasperPrint jasperPrint;
			try {
				jasperPrint = JasperFillManager.fillReport(reportStream,
						parameters, dataSource);
			} finally {
				// Only a stream opened here from the file path is closed. An assigned stream is
				// left to its owner; for name-loaded templates that is the base class after
				// execute.
				if (reportStream != getFileReportInputStream()) {
					reportStream.close();
				}
			}
			// The filled print no longer needs the template stream, which is why it could be
			// closed before export.
			ByteArrayOutputStream arrayOutputStream = getFromType(enumExportType, jasperPrint);
			return arrayOutputStream.toByteArray();
		} catch (Exception e) {
			// Checked and unchecked errors alike leave as ReportError, including a missing
			// template or an unsupported type. The cause's message is copied and may be null.
			throw new ReportError(e.getMessage(), e);
		}
	}

	/**
	 * An assigned input stream takes precedence over the file path. If neither is set, this
	 * throws, and the error surfaces wrapped as ReportError.
	 */
	private InputStream getReportStream() throws FileNotFoundException {
		if (getFileReportInputStream() != null) {
			return getFileReportInputStream();
		}
		if (getReportFilePath() == null) {
			throw new IllegalArgumentException("Report file not assigned");
		}
		// A relative path resolves against the process working directory. internalExecute closes
		// this stream after filling.
		File file = new File(getReportFilePath());
		return new FileInputStream(file);
	}

}
