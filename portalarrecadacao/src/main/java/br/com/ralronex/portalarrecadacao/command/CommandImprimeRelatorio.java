/*
 * Command contract that takes a String relatorioJasper, a DataSet, a List of SubReportVo and a Map
 * of Parameter keyed by String, and returns the finished report as a byte array.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.report.DataSet;
import br.com.ralronex.report.Parameter;
import br.com.ralronex.tributacao.domain.vo.SubReportVo;

import java.util.List;
import java.util.Map;

public interface CommandImprimeRelatorio extends Command {
	public void setRelatorioJasper(String relatorioJasper);
	public void setDataSet(DataSet dataSet);
	public void setSubReports(List<SubReportVo> subReports);
	public void setParametros(Map<String, Parameter> parametros);
	public byte[] getReportByteArray();
}
