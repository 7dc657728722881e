/*
 * Fixed set of five export types, one per output format.
 */
package br.com.ralronex.report.export;

public enum EnumExportType {
	PDF, XLS, CSV, RTF, HTML
}
