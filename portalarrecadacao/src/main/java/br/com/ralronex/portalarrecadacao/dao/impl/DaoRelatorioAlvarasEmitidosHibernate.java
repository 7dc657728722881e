/*
 * Lists SolicitacaoAlvara rows that have a numeroAlvara, filtered by the report screen's fields.
 * montaCondicao starts a where clause and passes one StringBuilder through a chain of helpers.
 * Each helper appends an " and ..." fragment only when its filter value is present. Most values go
 * into the HQL as quoted literals after escaparAspas doubles their single quotes, and the bound
 * ones are the CNAE and address codes, which carregaListaAlvarasEmitidos binds after the query is
 * created. Before the list is returned, each request's naturezas, its activities and each
 * activity's numerosConselho are initialized.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.portalarrecadacao.dao.DaoRelatorioSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroRelatorioSolicitacoesVo;
import br.com.ralronex.portalarrecadacao.repository.RepositoryRelatorioAlvarasEmitidos;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.util.date.EloDateUtils;
import br.com.ralronex.util.sql.EloSqlUtils;
import br.com.ralronex.util.string.EloStringUtils;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.springframework.stereotype.Repository;

/**
 * One Spring bean named repositoryRelatorioAlvarasEmitidos serves both
 * DaoRelatorioSolicitacaoAlvara and RepositoryRelatorioAlvarasEmitidos.
 */
@Repository("repositoryRelatorioAlvarasEmitidos")
public class DaoRelatorioAlvarasEmitidosHibernate extends DaoSequenciaHibernate<SolicitacaoAlvaraEntity, Long> implements DaoRelatorioSolicitacaoAlvara, RepositoryRelatorioAlvarasEmitidos{

	private static final long serialVersionUID = 1L;
	

	public DaoRelatorioAlvarasEmitidosHibernate() {
		super(SolicitacaoAlvaraEntity.class);
	}

	/**
	 * Carrega a lista de alvará emitidos de acordo com o filtro selecionado na tela
	 * @param filtro
	 * @return List<SolicitacaoAlvaraEntity>
	 */
	@Override
	public List<SolicitacaoAlvaraEntity> carregaListaAlvarasEmitidos(FiltroRelatorioSolicitacoesVo filtro) {
		StringBuilder hql = new StringBuilder();
		// distinct is needed because the left join to solicitacaoAlvaraAtividades yields one row
		// per activity, so a request with three activities would otherwise come back three times.
		hql.append("select distinct s" );
		hql.append(" from SolicitacaoAlvara s ");
		// Left joins keep requests that have no mobiliário or imobiliário record. A filter on a
		// cadMob or cadImob field then drops those rows, because its comparison against a null
		// join can't be true.
		hql.append(" left join s.cadastroMobiliario cadMob ");
		hql.append(" left join s.cadastroImobiliario cadImob ");
		hql.append(" left join s.solicitacaoAlvaraAtividades saa ");
		hql.append(" left join cadImob.cadastroGeral.bairro bairro ");
		hql.append(" left join cadImob.cadastroGeral.logradouro logradouro  ");
		hql.append(montaCondicao(filtro));
		// Results are sorted oldest exercicio first, then by numeroSolicitacao within each
		// exercicio.
		hql.append(" order by s.exercicio asc, s.numeroSolicitacao asc");
		
		
		Query query = EloSqlUtils.createQuery(hql.toString());
		// Parameters are bound under the same checks that add :codigoAtividade,
		// :codigoAtividadeSelecionada and :codigoEndereco to the HQL; if the two checks differ,
		// Hibernate fails on a missing or unknown parameter.
		if (!EloStringUtils.isEmpty(filtro.getCodigoAtividade())) {
			query.setParameter("codigoAtividade", filtro.getCodigoAtividade().trim());
		}
		if (filtro.getAtividadeSelecionada() != null) {
			query.setParameter("codigoAtividadeSelecionada", filtro.getAtividadeSelecionada().getCodigo());
		}
		if (!EloStringUtils.isEmpty(filtro.getCodigoEndereco())) {
			query.setParameter("codigoEndereco", Long.valueOf(filtro.getCodigoEndereco().trim()));
		}
		// query.list() returns a raw List, which is assigned unchecked to the entity list.
		List<SolicitacaoAlvaraEntity> solicitacoes = query.list();
		for (SolicitacaoAlvaraEntity s: solicitacoes) {
			Hibernate.initialize(s.getNaturezas());
			Hibernate.initialize(s.getSolicitacaoAlvaraAtividades());
			
			// The nested loop runs once per activity of every request, so the number of collection
			// loads grows with requests times activities.
			for (SolicitacaoAlvaraAtividadeEntity sa : s.getSolicitacaoAlvaraAtividades()) {
				Hibernate.initialize(sa.getNumerosConselho());
			}
		}
		return solicitacoes;
	}



	private String montaCondicao(FiltroRelatorioSolicitacoesVo filtro) {
		StringBuilder condicao = new StringBuilder();
		
		// Every helper's fragment starts with " and ", so this where clause must come first. When
		// no filter is set, the query returns every request with a numeroAlvara.
		condicao.append(" where s.numeroAlvara is not null ");
		
		// All fragments are joined by "and", so the call order only changes the text order and not
		// the result.
		montarFiltroTipoInscricao(filtro, condicao);
		montarFiltroCpfCnpjResponsavel(filtro, condicao);
		montarFiltroCadastroMobiliario(filtro, condicao);
		montarFiltroCpfCnpjMobiliario(filtro, condicao);
		montarFiltroCadastroImobiliario(filtro, condicao);
		montarFiltroPeriodo(filtro, condicao);
		montarFiltroDataExpedicao(filtro, condicao);
		montarFiltroGrauRisco(filtro, condicao);
		montarFiltroCnae(filtro, condicao);
		montarFiltroEndereco(filtro, condicao);
		montarFiltroZonaQuadraLote(filtro, condicao);	
		
		return condicao.toString();
	}

	/**
	 * Duplica as aspas simples para que o valor possa ser usado dentro de um literal HQL
	 */
	private String escaparAspas(String valor) {
		// For example, D'Avila becomes D''Avila. Every caller reaches this only after its value
		// passed the isEmpty check.
		return valor.replace("'", "''");
	}
	
	private void montarFiltroDataExpedicao(FiltroRelatorioSolicitacoesVo filtro, StringBuilder condicao) {
		// dataAlvara belongs to the mobiliário join, so setting either date bound drops requests
		// that have no mobiliário record.
		String nomeColunaData = "cadMob.dataAlvara";
		
		// Both bounds give an inclusive between, only a start gives >=, only an end gives <=, and
		// neither adds nothing. The to_date mask 'dd/MM/yyyy' depends on EloDateUtils.toDateString
		// producing day/month/year text.
		if (filtro.getInicioDataExpedicao() != null && filtro.getFimDataExpedicao() != null) {
			condicao.append(" and ").append(nomeColunaData).append(" between ")
				.append(" to_date('").append(EloDateUtils.toDateString(filtro.getInicioDataExpedicao())).append("'")
				.append(", 'dd/MM/yyyy')").append(" and ").append(" to_date('").append(EloDateUtils.toDateString(filtro.getFimDataExpedicao())).append("'")
				.append(", 'dd/MM/yyyy')");
			
		} else if (filtro.getInicioDataExpedicao() != null) {
			condicao.append(" and ").append(nomeColunaData).append(" >= to_date('").append(EloDateUtils.toDateString(filtro.getInicioDataExpedicao())).append("'")
				.append(", 'dd/MM/yyyy')");
			
		} else if (filtro.getFimDataExpedicao() != null) {
			condicao.append(" and ").append(nomeColunaData).append(" <= to_date('").append(EloDateUtils.toDateString(filtro.getFimDataExpedicao())).append("'")
				.append(", 'dd/MM/yyyy')");
		}
		
		
	}

	private void montarFiltroCadastroMobiliario(FiltroRelatorioSolicitacoesVo filtro, StringBuilder condicao) {
		if (!EloStringUtils.isEmpty(filtro.getCadastroMobiliario())) {
			// The code is compared as quoted text, not trimmed, so surrounding spaces in the input
			// prevent a match.
			condicao.append(" and cadMob.id.codigo = '").append(escaparAspas(filtro.getCadastroMobiliario())).append("'");
		}
	}

	private void montarFiltroTipoInscricao(FiltroRelatorioSolicitacoesVo filtro, StringBuilder condicao) {
		if (filtro.getTipoInscricao() != null) {
			String tipoInscricao;
			// Sigla "M" expands to the two ids 3 and 5. Any other type uses its own id, so an id
			// of 2 yields "in (2)".
			if ("M".equals(filtro.getTipoInscricao().getSigla())) {
				tipoInscricao = "(3,5)";
			} else {
				tipoInscricao = "(" + filtro.getTipoInscricao().getIdTipoInscricaoAlvara().toString() + ")";
			}
			
			condicao.append(" and s.tipoDeInscricao in ").append(tipoInscricao);
		}
		
	}

	private void montarFiltroCpfCnpjResponsavel(FiltroRelatorioSolicitacoesVo filtro, StringBuilder condicao) {
		if (!EloStringUtils.isEmpty(filtro.getCpfCnpjResponsavel())) {
			// The responsável filter compares against cpfCnpjConsulta, while the mobiliário filter
			// below compares against cpfCnpj, which is a different column.
			condicao.append(" and s.cpfCnpjConsulta = '").append(escaparAspas(filtro.getCpfCnpjResponsavel())).append("'");
		}
		
	}

	private void montarFiltroCpfCnpjMobiliario(FiltroRelatorioSolicitacoesVo filtro, StringBuilder condicao) {
		if (!EloStringUtils.isEmpty(filtro.getCpfCnpjMobiliario())) {
			condicao.append(" and s.cpfCnpj = '").append(escaparAspas(filtro.getCpfCnpjMobiliario())).append("'");
		}
		
	}

	private void montarFiltroCadastroImobiliario(FiltroRelatorioSolicitacoesVo filtro, StringBuilder condicao) {
		if (!EloStringUtils.isEmpty(filtro.getCadastroImobiliario())) {
			condicao.append(" and cadImob.id.codigo = '").append(escaparAspas(filtro.getCadastroImobiliario())).append("'");
		}
		
	}

	private void montarFiltroPeriodo(FiltroRelatorioSolicitacoesVo filtro, StringBuilder condicao) {
		// Same three-way inclusive logic as the expedição filter, applied to s.dataSolicitacao on
		// the request itself.
		String nomeColunaData ="dataSolicitacao";
		
		if (filtro.getPeriodoInicial() != null && filtro.getPeriodoFinal() != null) {
			condicao.append(" and s.").append(nomeColunaData).append(" between ")
				.append(" to_date('").append(EloDateUtils.toDateString(filtro.getPeriodoInicial())).append("'")
				.append(", 'dd/MM/yyyy')").append(" and ").append(" to_date('").append(EloDateUtils.toDateString(filtro.getPeriodoFinal())).append("'")
				.append(", 'dd/MM/yyyy')");
			
		} else if (filtro.getPeriodoInicial() != null) {
			condicao.append(" and s.").append(nomeColunaData).append(" >= to_date('").append(EloDateUtils.toDateString(filtro.getPeriodoInicial())).append("'")
				.append(", 'dd/MM/yyyy')");
			
		} else if (filtro.getPeriodoFinal() != null) {
			condicao.append(" and s.").append(nomeColunaData).append(" <= to_date('").append(EloDateUtils.toDateString(filtro.getPeriodoFinal())).append("'")
				.append(", 'dd/MM/yyyy')");
		}
		
		
	}

	private void montarFiltroGrauRisco(FiltroRelatorioSolicitacoesVo filtro, StringBuilder condicao) {
		if (!EloStringUtils.isEmpty(filtro.getGrauRisco())) {
			// grauRisco is trimmed before comparison, unlike the cadastro and CPF/CNPJ values.
			condicao.append(" and s.grauRisco = '").append(escaparAspas(filtro.getGrauRisco().trim())).append("'");
		}
		
	}

	private void montarFiltroCnae(FiltroRelatorioSolicitacoesVo filtro, StringBuilder condicao) {
		
		if (!EloStringUtils.isEmpty(filtro.getCodigoAtividade())) {
			// Both CNAE conditions test the same saa join row. With both set to different codes,
			// no single activity can match, so the result is empty.
			condicao.append(" and :codigoAtividade = saa.cnae.codigo ");
		}
		
		if (filtro.getAtividadeSelecionada() != null) {
			condicao.append(" and :codigoAtividadeSelecionada = saa.cnae.codigo ");
		}
		
	}

	private void montarFiltroEndereco(FiltroRelatorioSolicitacoesVo filtro, StringBuilder condicao) {
		
		if (!EloStringUtils.isEmpty(filtro.getCodigoEndereco())) {
			// Both address conditions test logradouro.id.logradouro. The second writes the
			// selected endereço's id straight into the HQL without quotes.
			condicao.append(" and logradouro.id.logradouro = :codigoEndereco");
		}
		if (filtro.getEndereco() != null) {
			condicao.append(" and logradouro.id.logradouro = ").append(filtro.getEndereco().getId().getLogradouro());
		}
		
		
	}

	private void montarFiltroZonaQuadraLote(FiltroRelatorioSolicitacoesVo filtro, StringBuilder condicao) {
		
		if (!EloStringUtils.isEmpty(filtro.getZona())) {
			// Zona, quadra and lote are trimmed and matched against the imobiliário's setorDescr,
			// quadraDescr and loteDescr, each independently optional.
			condicao.append(" and cadImob.setorDescr = '").append(escaparAspas(filtro.getZona().trim())).append("'");
		}
		
		if (!EloStringUtils.isEmpty(filtro.getQuadra())) {
			condicao.append(" and cadImob.quadraDescr = '").append(escaparAspas(filtro.getQuadra().trim())).append("'");
		}
		
		if (!EloStringUtils.isEmpty(filtro.getLote())) {
			condicao.append(" and cadImob.loteDescr = '").append(escaparAspas(filtro.getLote().trim())).append("'");
		}
	}

}
