/*
 * Renders a Jasper report into bytes. The caller supplies the report name, data set, subreports
 * and parameters through setters, runs execute, then reads the result from getReportByteArray.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandImprimeRelatorio;
import br.com.ralronex.report.DataSet;
import br.com.ralronex.report.Parameter;
import br.com.ralronex.tributacao.domain.vo.SubReportVo;
import br.com.ralronex.tributacao.service.SrvRelatorios;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandImprimeRelatorio")
public class CommandImprimeRelatorioImpl implements CommandImprimeRelatorio {

	@Resource
	private SrvRelatorios srvRelatorios;

	private String relatorioJasper;
	private DataSet dataSet;
	private List<SubReportVo> subReports;
	private Map<String, Parameter> parametros;

	/**
	 * Output of the latest execute. It is null until execute has run and is overwritten by each
	 * later run.
	 */
	private byte[] reportByteArray;

	public void execute() throws BaseException {
		// All four inputs reach SrvRelatorios.imprimeRelatorio unchanged, so any input never set
		// arrives as null.
		reportByteArray = srvRelatorios.imprimeRelatorio(relatorioJasper, dataSet, subReports, parametros);
	}

	@Override
	public void setRelatorioJasper(String relatorioJasper) {
		this.relatorioJasper = relatorioJasper;
	}

	@Override
	public void setDataSet(DataSet dataSet) {
		this.dataSet = dataSet;
	}

	@Override
	public void setSubReports(List<SubReportVo> subReports) {
		this.subReports = subReports;
	}

	@Override
	public void setParametros(Map<String, Parameter> parametros) {
		this.parametros = parametros;
	}

	@Override
	public byte[] getReportByteArray() {
		return reportByteArray;
	}
}
