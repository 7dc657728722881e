/*
 * Describes one subreport for the report library: a parameter name and value for the subreport, a
 * parameter name and DataSet for its data, and an optional list of nested SubReportVo children
 * that can form a tree.
 */
package br.com.ralronex.tributacao.domain.vo;

import br.com.ralronex.report.DataSet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SubReportVo implements Serializable{

	private static final long serialVersionUID = 1L;

	private String paramSubreport;
	private String valueSubreport;
	
	private String paramDataSet;
	private DataSet valueDataSet;
	
	private List<SubReportVo> listaSubreports;

	/**
	 * All four fields are set only when both subreport strings are non-null and non-empty; new
	 * SubReportVo("", "x", "ds", set) leaves every field null, including the data set.
	 */
	public SubReportVo(String paramSubreport, String valueSubreport, String paramDataSet, DataSet valueDataSet) {
		if ((paramSubreport != null && !paramSubreport.isEmpty()) && (valueSubreport != null && !valueSubreport.isEmpty())) {
			this.paramSubreport = paramSubreport;
			this.valueSubreport = valueSubreport;
			this.paramDataSet = paramDataSet;
			this.valueDataSet = valueDataSet;
		}
	}

	public String getParamSubreport() {
		return paramSubreport;
	}
	
	public String getValueSubreport() {
		return valueSubreport;
	}

	public String getParamDataSet() {
		return paramDataSet;
	}

	public DataSet getValueDataSet() {
		return valueDataSet;
	}

	public List<SubReportVo> getListaSubreports() {
		return listaSubreports;
	}
	
	/**
	 * The list is created on the first add, so getListaSubreports returns null until then; a null
	 * argument is still appended.
	 */
	public void addSubreport(SubReportVo subReportVo) {
		if (this.listaSubreports == null) {
			this.listaSubreports = new ArrayList<>();
		}
		this.listaSubreports.add(subReportVo);
	}
}
