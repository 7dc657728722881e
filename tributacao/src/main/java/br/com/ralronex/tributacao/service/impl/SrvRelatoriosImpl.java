/*
 * Fills a report from the injected factory with a main data set, nested subreports and parameters,
 * runs it and returns the rendered bytes. It also builds the print request DTO for the CEMITERIO
 * module. The bean is prototype-scoped, and the last rendered bytes stay in a field that
 * getReportByteArray returns after imprimeRelatorio has run.
 */
package br.com.ralronex.tributacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.relatorioUnico.FiltroRelatorio;
import br.com.ralronex.report.DataSet;
import br.com.ralronex.report.EloReportAbstract;
import br.com.ralronex.report.Parameter;
import br.com.ralronex.report.exception.EloReportBaseException;
import br.com.ralronex.report.factory.EloReportFactory;
import br.com.ralronex.tributacao.domain.dto.ImprimeRelatorioDto;
import br.com.ralronex.tributacao.domain.vo.SubReportVo;
import br.com.ralronex.tributacao.service.SrvRelatorios;
import br.com.ralronex.util.sql.Modulo;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloService("srvRelatorios")
@Scope(value = "prototype")
public class SrvRelatoriosImpl extends EloLogger implements SrvRelatorios {

	@Resource
	private EloReportFactory eloReportFactory;
	private byte[] reportByteArray;

	@Override
	public byte[] imprimeRelatorio(String relatorioJasper, DataSet dataSet,
			List<SubReportVo> subReports, Map<String, Parameter> parametros) {
		try {
			EloReportAbstract eloReport = eloReportFactory.getEloReport();
			// The data set is registered under the key 'list'. Without one, the report is told to
			// force an empty data source instead.
			if (Objects.nonNull(dataSet)) {
				eloReport.getDataSets().put("list", dataSet);
			} else {
				eloReport.setForceEmptyDataSource(true);
			}

			// Subreport
			if (subReports != null && !subReports.isEmpty()) {
				for (SubReportVo subReportVo : subReports) {
					doSubreport(eloReport, subReportVo);
				}
			}

			// parametros
			if (parametros != null && !parametros.isEmpty()) {
				eloReport.getParameters().putAll(parametros);
			}

			// Outros Parametros
			eloReport.getEloParamDefault();

			// Get Relatorio				
			eloReport.setReportInputStream(relatorioJasper);
			reportByteArray = eloReport.execute();
		} catch (EloReportBaseException e) {
			logger.error(e.getMessage(), e);
			e.printStackTrace();
			// Report failures are logged, printed and rethrown unchecked. reportByteArray is then
			// not reassigned, and callers get an IllegalStateException.
			throw new IllegalStateException(e.getMessage(), e);
		}
		return reportByteArray;
	}

	/**
	 * Registers one subreport and then, recursively, its nested subreports on the same report, so
	 * the nesting ends up flat in the report's maps. A data set or stream is added only when both
	 * its key and its value are non-null. The stream call takes the value before the parameter
	 * name.
	 */
	private void doSubreport(EloReportAbstract eloReport,
			SubReportVo subReportVo) {
		// DataSet
		if (subReportVo.getParamDataSet() != null
				&& subReportVo.getValueDataSet() != null) {
			eloReport.getSubDataSets().put(subReportVo.getParamDataSet(),
					subReportVo.getValueDataSet());
		}

		if (subReportVo.getValueSubreport() != null
				&& subReportVo.getParamSubreport() != null) {
			eloReport.putSubReportsStream(subReportVo.getValueSubreport(),
					subReportVo.getParamSubreport());
		}
		// Sub-relatorio do subreport
		if (subReportVo.getListaSubreports() != null) {
			for (SubReportVo subReport : subReportVo.getListaSubreports()) {
				doSubreport(eloReport, subReport);
			}
		}
	}

	public byte[] getReportByteArray() {
		return reportByteArray;
	}

	@Override
	public ImprimeRelatorioDto buildRelatorio(Long codigoRelatorio, FiltroRelatorio filtro,
			String alias) {
		// A null codigoRelatorio throws NullPointerException at intValue. Destination 'E', type 0
		// and toTable false are the same for every request.
		return new ImprimeRelatorioDto()
				.withClassName("TImprimeRelatorio").withDestino("E").withFiltro(SrvRelatorioUtils.montarFiltroRelatorioUnico(filtro, alias))
				.withModulo(Modulo.CEMITERIO.getCodigo())
				.withRelatorio(codigoRelatorio.intValue()).withTipoRelatorio(0)
				.withToTable(false);
	}

}
