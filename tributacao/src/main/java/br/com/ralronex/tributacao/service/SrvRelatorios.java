/*
 * Declares report rendering to bytes from a report name, data set, subreports and parameter map.
 * It also declares building an ImprimeRelatorioDto from a report code, filter and alias.
 */
package br.com.ralronex.tributacao.service;

import br.com.ralronex.relatorioUnico.FiltroRelatorio;
import br.com.ralronex.report.DataSet;
import br.com.ralronex.report.Parameter;
import br.com.ralronex.tributacao.domain.dto.ImprimeRelatorioDto;
import br.com.ralronex.tributacao.domain.vo.SubReportVo;

import java.util.List;
import java.util.Map;

public interface SrvRelatorios {

	byte[] imprimeRelatorio(String nomeRelatorio, DataSet dataSet, List<SubReportVo> subReports, Map<String, Parameter> config);
	ImprimeRelatorioDto buildRelatorio(Long codigoRelatorio, FiltroRelatorio filtro, String alias);

}
