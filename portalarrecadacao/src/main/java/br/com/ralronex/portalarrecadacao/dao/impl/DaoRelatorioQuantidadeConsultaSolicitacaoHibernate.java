/*
 * Counts SolicitacaoAlvara rows per month and year with one HQL query that builds a
 * QuantidadeConsultaSolicitacaoVo per group. A row's month and year come from dataSolicitacao, or
 * from dataConsultaPrevia when dataSolicitacao is null. Each group sums consulta-prévia-only rows,
 * solicitações, risk A and C solicitações, and rows with a numeroAlvara. Rows are limited by
 * inscription type and by either date falling in the period.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.portalarrecadacao.domain.vo.FiltroRelatorioSolicitacoesVo;
import br.com.ralronex.portalarrecadacao.domain.vo.QuantidadeConsultaSolicitacaoVo;
import br.com.ralronex.portalarrecadacao.repository.RepositoryRelatorioQuantidadeConsultaSolicitacao;
import br.com.ralronex.util.sql.EloSqlUtils;

import java.util.List;

import org.hibernate.Query;
import org.springframework.stereotype.Repository;

@Repository("repositoryRelatorioQuantidadeConsultaSolicitacao")
public class DaoRelatorioQuantidadeConsultaSolicitacaoHibernate implements RepositoryRelatorioQuantidadeConsultaSolicitacao {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Carrega a lista com a quantidade de consulta prévio e/ou solicitações
	 * @param filtro
	 * @return List<QuantidadeConsultaSolicitacaoVo>
	 */
	@Override
	public List<QuantidadeConsultaSolicitacaoVo> carregaListaQuantidade(FiltroRelatorioSolicitacoesVo filtro) {
		// Both period parameters are bound on every call because the HQL always contains them.
		Query query = EloSqlUtils.createQuery(getSqlConsulta(filtro));
		
		query.setParameter("periodoInicial", filtro.getPeriodoInicial());
		query.setParameter("periodoFinal", filtro.getPeriodoFinal());
		return query.list();
	}

	private String getSqlConsulta(FiltroRelatorioSolicitacoesVo filtro) {
		StringBuilder sb = new StringBuilder();
		
		sb.append("SELECT new br.com.ralronex.portalarrecadacao.domain.vo.QuantidadeConsultaSolicitacaoVo(");
		sb.append(" CASE ");
		// A row with no dataSolicitacao and a dataConsultaPrevia in March lands in month 3 and
		// adds 1 to consultaPrevia.
		sb.append(" WHEN sol.dataSolicitacao IS NULL ");
		sb.append(" THEN EXTRACT(MONTH FROM sol.dataConsultaPrevia) ");
		sb.append(" ELSE EXTRACT(MONTH FROM sol.dataSolicitacao) ");
		sb.append(" END AS mes, ");
		sb.append(" CASE ");
		sb.append(" WHEN sol.dataSolicitacao IS NULL ");
		sb.append(" THEN EXTRACT(YEAR FROM sol.dataConsultaPrevia) ");
		sb.append(" ELSE EXTRACT(YEAR FROM sol.dataSolicitacao) ");
		sb.append(" END AS ano, ");
		// consultaPrevia and solicitacao split every row into exactly one of the two, so together
		// they equal the group's row count.
		sb.append(" SUM( ");
		sb.append(" CASE ");
		sb.append(" WHEN sol.dataSolicitacao IS NULL ");
		sb.append(" THEN 1 ");
		sb.append(" ELSE 0 ");
		sb.append(" END ) AS consultaPrevia, ");
		sb.append(" SUM( ");
		sb.append(" CASE ");
		sb.append(" WHEN sol.dataSolicitacao IS NOT NULL ");
		sb.append(" THEN 1 ");
		sb.append(" ELSE 0 ");
		sb.append(" END ) AS solicitacao, ");
		// The risk counts include only rows with a dataSolicitacao. Other grauRisco values count
		// in solicitacao but in neither risk column.
		sb.append(" SUM( ");
		sb.append(" CASE ");
		sb.append(" WHEN (sol.dataSolicitacao IS NOT NULL ");
		sb.append(" AND sol.grauRisco = 'A') ");
		sb.append(" THEN 1 ");
		sb.append(" ELSE 0 ");
		sb.append(" END ) AS riscoA, ");
		sb.append(" SUM( ");
		sb.append(" CASE ");
		sb.append(" WHEN (sol.dataSolicitacao IS NOT NULL ");
		sb.append(" AND sol.grauRisco = 'C') ");
		sb.append(" THEN 1 ");
		sb.append(" ELSE 0 ");
		sb.append(" END ) AS riscoC, ");
		sb.append(" SUM( ");
		sb.append(" CASE ");
		// alvaraEmitido counts rows with a numeroAlvara whether or not dataSolicitacao is set.
		sb.append(" WHEN sol.numeroAlvara IS NOT NULL ");
		sb.append(" THEN 1 ");
		sb.append(" ELSE 0 ");
		sb.append(" END ) AS alvaraEmitido ) ");
		sb.append(" FROM SolicitacaoAlvara sol ");
		sb.append(" WHERE ");
		sb.append(montarFiltroTipoInscricao(filtro));
		// trunc removes the time of day, so a row timed late on periodoFinal's day still matches.
		// A row whose consulta prévia is in the period but whose dataSolicitacao is not still
		// passes, and it is grouped by its dataSolicitacao month.
		sb.append(" and (trunc(sol.dataSolicitacao) BETWEEN :periodoInicial AND :periodoFinal ");
		sb.append(" OR trunc(sol.dataConsultaPrevia) BETWEEN :periodoInicial AND :periodoFinal) ");
		sb.append(" GROUP BY ");
		// GROUP BY repeats the full CASE expressions from the select list instead of using the mes
		// and ano aliases.
		sb.append(" CASE ");
		sb.append(" WHEN sol.dataSolicitacao IS NULL ");
		sb.append(" THEN EXTRACT(MONTH FROM sol.dataConsultaPrevia) ");
		sb.append(" ELSE EXTRACT(MONTH FROM sol.dataSolicitacao) ");
		sb.append(" END, ");
		sb.append(" CASE ");
		sb.append(" WHEN sol.dataSolicitacao IS NULL ");
		sb.append(" THEN EXTRACT(YEAR FROM sol.dataConsultaPrevia) ");
		sb.append(" ELSE EXTRACT(YEAR FROM sol.dataSolicitacao) ");
		sb.append(" END ");
		sb.append(" ORDER BY ano asc, mes asc");
		
		
		
		return sb.toString();
	}

	private String montarFiltroTipoInscricao(FiltroRelatorioSolicitacoesVo filtro) {
		String tipoInscricao;
		// filtro.getTipoInscricao() must be non-null here, since its sigla is read without a
		// check. Sigla "M" maps to ids 3 and 5, as in the alvarás report.
		if (filtro.getTipoInscricao().getSigla().equals("M")) {
			tipoInscricao = "(3,5)";
		} else {
			tipoInscricao = "(" + filtro.getTipoInscricao().getIdTipoInscricaoAlvara().toString() + ")";
		}
		// The fragment has no leading "and" because it directly follows WHERE.
		return " sol.tipoDeInscricao in " + tipoInscricao;
	}
}
