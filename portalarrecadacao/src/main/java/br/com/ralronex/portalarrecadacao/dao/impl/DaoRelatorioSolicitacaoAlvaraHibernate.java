/*
 * Builds and runs the HQL report query over alvará requests. carregaListaSolicitacoes joins each
 * request to its mobiliário and imobiliário registrations, its activities, and the imobiliário's
 * neighbourhood and street. It then appends the text from montaCondicao and orders the rows by
 * year and request number. montaCondicao runs each montarFiltro helper in a fixed order against
 * one shared StringBuilder: the tipo de inscrição helper opens the where clause, and every later
 * helper only appends "and" terms, most of them only when their filter field is set. The two
 * activity codes are bound as parameters, while other filter values are written into the query
 * text, and the lazy associations of each result are initialized after listing.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.portalarrecadacao.dao.DaoRelatorioSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.StatusLaudoAlvara;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroRelatorioSolicitacoesVo;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoDocumentoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.repository.RepositoryRelatorioSolicitacaoAlvara;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.util.date.EloDateUtils;
import br.com.ralronex.util.sql.EloSqlUtils;
import br.com.ralronex.util.string.EloStringUtils;

import java.text.SimpleDateFormat;
import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.springframework.stereotype.Repository;

@Repository("repositoryRelatorioSolicitacaoAlvara")
public class DaoRelatorioSolicitacaoAlvaraHibernate extends DaoSequenciaHibernate<SolicitacaoAlvaraEntity, Long>
		implements DaoRelatorioSolicitacaoAlvara, RepositoryRelatorioSolicitacaoAlvara {

	private static final long serialVersionUID = 1L;

	public DaoRelatorioSolicitacaoAlvaraHibernate() {
		super(SolicitacaoAlvaraEntity.class);
	}

	@Override
	public List<SolicitacaoAlvaraEntity> carregaListaSolicitacoes(FiltroRelatorioSolicitacoesVo filtro) {
		StringBuilder hql = new StringBuilder();
		// distinct is needed because the left join to activities yields one row per activity, so a
		// request with three activities would otherwise appear three times.
		hql.append("select distinct s");
		hql.append(" from SolicitacaoAlvara s ");
		hql.append(" left join s.cadastroMobiliario cadMob ");
		hql.append(" left join s.cadastroImobiliario cadImob ");
		hql.append(" left join s.solicitacaoAlvaraAtividades saa ");
		hql.append(" left join cadImob.cadastroGeral.bairro bairro ");
		hql.append(" left join cadImob.cadastroGeral.logradouro logradouro  ");
		// The condition starts with the where keyword, so it must follow the last join and come
		// before order by.
		hql.append(montaCondicao(filtro));
		hql.append(" order by s.exercicio asc, s.numeroSolicitacao asc");
		
		Query query = EloSqlUtils.createQuery(hql.toString());
		// Bound under the same checks that add :codigoAtividade and :codigoAtividadeSelecionada in
		// montarFiltroCnae: cnae.codigo is text.
		if (!EloStringUtils.isEmpty(filtro.getCodigoAtividade())) {
			query.setParameter("codigoAtividade", filtro.getCodigoAtividade().trim());
		}
		if (filtro.getAtividadeSelecionada() != null) {
			query.setParameter("codigoAtividadeSelecionada", filtro.getAtividadeSelecionada().getCodigo());
		}
		
		List<SolicitacaoAlvaraEntity> solicitacoes = query.list();
		
		// Each lazy association the report reads is initialized here while the query's session is
		// open. The mobiliário collections are loaded only when the request has a mobiliário
		// registration with an id, since otherwise there is nothing to load.
		for (SolicitacaoAlvaraEntity s: solicitacoes) {
			Hibernate.initialize(s.getNaturezas());
			Hibernate.initialize(s.getSolicitacaoAlvaraAtividades());			
			Hibernate.initialize(s.getCadastroImobiliario());
			
			if (s.getCadastroMobiliario() != null && s.getCadastroMobiliario().getId() != null) {
				Hibernate.initialize(s.getCadastroMobiliario().getMobiliarioCnaes());
				Hibernate.initialize(s.getCadastroMobiliario().getMobiliarioAtividadeMeis());
				Hibernate.initialize(s.getCadastroMobiliario().getMobiliarioCbos());
			}
			
			// This runs after the activities collection has been initialized above, so the loop
			// walks loaded data and loads each activity's conselho numbers in turn.
			for (SolicitacaoAlvaraAtividadeEntity sa: s.getSolicitacaoAlvaraAtividades()) {
				Hibernate.initialize(sa.getNumerosConselho());
			}
		}
		return solicitacoes;
	}

	private String montaCondicao(FiltroRelatorioSolicitacoesVo filtro) {
		StringBuilder condicao = new StringBuilder();
		// This call must stay first because it appends the where keyword, and every helper after
		// it begins its term with "and".
		montarFiltroTipoInscricao(filtro, condicao);
		montarFiltroTipoRelatorio(filtro, condicao);
		montarFiltroNumeroSolicitacaoExercicio(filtro, condicao);
		montarFiltroCpfCnpjResponsavel(filtro, condicao);
		montarFiltroCpfCnpjMobiliario(filtro, condicao);
		montarFiltroCadastroImobiliario(filtro, condicao);
		montarFiltroPeriodo(filtro, condicao);
		montarFiltroCnae(filtro, condicao);
		montarFiltroEndereco(filtro, condicao);
		montarFiltroZonaQuadraLote(filtro, condicao);	
		montarFiltroConcluidas(filtro, condicao);
		montarFiltroDocumentosEmitidos(filtro, condicao);
		montarFiltroProtocoloRedeSim(filtro, condicao);
		return condicao.toString();
	}
	
	private void montarFiltroProtocoloRedeSim(FiltroRelatorioSolicitacoesVo filtro, StringBuilder condicao) {
		if (!EloStringUtils.isEmpty(filtro.getProtocoloRedeSim())) {
			// Doubling single quotes keeps the value inside the SQL literal, so O'X is written as
			// 'O''X'.
			condicao.append(" and s.protocoloRedeSim = '").append(filtro.getProtocoloRedeSim().replace("'", "''")).append("' ");
		}
	}
	
	private void montarFiltroDocumentosEmitidos(FiltroRelatorioSolicitacoesVo filtro, StringBuilder condicao) {
		// Null leaves this field unfiltered; true keeps requests that have an alvará number, and
		// false keeps those without one.
		if (filtro.getDocumentosEmitidos() != null) {
			condicao.append(" and s.numeroAlvara is ");
			condicao.append(filtro.getDocumentosEmitidos() ? " not null " : " null ");
		}
	}

	private void montarFiltroConcluidas(FiltroRelatorioSolicitacoesVo filtro, StringBuilder condicao) {
		// Null applies no filter. True keeps requests where no document has a situation other than
		// VALIDADO and no laudo has a status outside the two liberado codes, so a request with no
		// documents and no laudos counts as concluded. False is the negation: at least one such
		// pending document or laudo exists.
		if (filtro.getConcluidas() != null) {
			if (filtro.getConcluidas()) {
				condicao.append(" and not exists (select 1 from SolicitacaoAlvaraDocumento doc where doc.solicitacaoAlvara = "
						              + "s and doc.situacao != '");
				condicao.append(SituacaoDocumentoAlvaraEnum.VALIDADO.name()).append("') ");
				condicao.append(" and not exists (select 1 from LaudoAlvara laudo where laudo.idSolicitacaoAlvara = s ");
				condicao.append("                                                   and laudo.status not in ('")
						.append(StatusLaudoAlvara.LIBERADO_PROVISORIO.getCodigo())
						.append("', '")
						.append(StatusLaudoAlvara.LIBERADO_DEFINITIVO.getCodigo())
						.append("')) ");				
			} else {
				condicao.append(" and (exists (select 1 from SolicitacaoAlvaraDocumento doc where doc.solicitacaoAlvara = "
						                + "s and doc.situacao != '");
				condicao.append(SituacaoDocumentoAlvaraEnum.VALIDADO.name()).append("') ");
				condicao.append(" or exists (select 1 from LaudoAlvara laudo where laudo.idSolicitacaoAlvara = s ");
				condicao.append("                                                   and laudo.status not in ('")
						.append(StatusLaudoAlvara.LIBERADO_PROVISORIO.getCodigo())
						.append("', '")
						.append(StatusLaudoAlvara.LIBERADO_DEFINITIVO.getCodigo())
						.append("'))) ");	
			}
		}
	}

	private void montarFiltroTipoInscricao(FiltroRelatorioSolicitacoesVo filtro, StringBuilder condicao) {
		String tipoInscricao;
		
		// Sigla M widens the filter to the fixed ids 3 and 5, and any other sigla filters by the
		// type's own id. The filter's tipo de inscrição must be set, since its sigla is read
		// unconditionally.
		if (filtro.getTipoInscricao().getSigla().equals("M")) {
			tipoInscricao = "(3,5)";
		} else {
			tipoInscricao = "(" + filtro.getTipoInscricao().getIdTipoInscricaoAlvara().toString() + ")";
		} 
		
		condicao.append(" where s.tipoDeInscricao in ").append(tipoInscricao);
	}

	private void montarFiltroTipoRelatorio(FiltroRelatorioSolicitacoesVo filtro, StringBuilder condicao) {
		// Consulta prévia reports take requests that are not finalized (null or N), and other
		// reports take only requests marked S.
		if (filtro.isConsultaPrevia()) {
			condicao.append(" and (s.finalizado is null or s.finalizado = 'N') ");
		} else {
			condicao.append(" and s.finalizado = 'S' ");
		}
	}

	private void montarFiltroNumeroSolicitacaoExercicio(FiltroRelatorioSolicitacoesVo filtro, StringBuilder condicao) {
		if (!EloStringUtils.isEmpty(filtro.getNumeroSolicitacao())) {						
			// The filter expects number/year text, with the request number before the slash and
			// the year after it. Without a slash, consulta[1] throws
			// ArrayIndexOutOfBoundsException, a non-numeric part throws NumberFormatException, and
			// text after a second slash is ignored.
			String[] consulta = filtro.getNumeroSolicitacao().split("/");
			
			Long numeroSolicitacao = Long.valueOf(consulta[0]);
			Long exercicio = Long.valueOf(consulta[1]);
			
			condicao.append(" and s.numeroSolicitacao = ").append(numeroSolicitacao);
			condicao.append(" and s.exercicio = ").append(exercicio);		
		}
	}

	private void montarFiltroCpfCnpjResponsavel(FiltroRelatorioSolicitacoesVo filtro, StringBuilder condicao) {
		if (!EloStringUtils.isEmpty(filtro.getCpfCnpjResponsavel())) {
			// The responsible party is matched on cpfCnpjConsulta, while the mobiliário filter
			// below uses cpfCnpj.
			condicao.append(" and s.cpfCnpjConsulta = '").append(filtro.getCpfCnpjResponsavel().replace("'", "''")).append("'");
		}
	}

	private void montarFiltroCpfCnpjMobiliario(FiltroRelatorioSolicitacoesVo filtro, StringBuilder condicao) {
		if (!EloStringUtils.isEmpty(filtro.getCpfCnpjMobiliario())) {
			condicao.append(" and s.cpfCnpj = '").append(filtro.getCpfCnpjMobiliario().replace("'", "''")).append("'");
		}
	}
	
	private void montarFiltroCadastroImobiliario(FiltroRelatorioSolicitacoesVo filtro, StringBuilder condicao) {
		if (!EloStringUtils.isEmpty(filtro.getCadastroImobiliario())) {
			// Any term on cadImob drops requests that have no imobiliário registration, because
			// the left join leaves those columns null.
			condicao.append(" and cadImob.id.codigo = '").append(filtro.getCadastroImobiliario().replace("'", "''")).append("'");
		}
	}

	private void montarFiltroPeriodo(FiltroRelatorioSolicitacoesVo filtro, StringBuilder condicao) {
		// The same period filter targets whichever date column matches the report type.
		String nomeColunaData = filtro.isConsultaPrevia() ? "dataConsultaPrevia" : "dataSolicitacao";

		if (filtro.getPeriodoInicial() != null && filtro.getPeriodoFinal() != null) {
			
			// Digits and colons are not pattern letters, so 23:59:59 is copied verbatim after the
			// date, and the upper bound covers the whole final day.
			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy 23:59:59"); 
			
			condicao.append(" and s.").append(nomeColunaData)
			        .append(" between ")
			        .append(" to_timestamp('")
			        .append(EloDateUtils.toDateString(filtro.getPeriodoInicial()))
			        .append("', 'dd/MM/yyyy HH24:MI:SS')") 
			        .append(" and ")
			        .append(" to_timestamp('").append(sdf.format(filtro.getPeriodoFinal())).append("', 'dd/MM/yyyy HH24:MI:SS')");
		} else if (filtro.getPeriodoInicial() != null) {
			// With only a start date, the bound is midnight of that day in the dd/MM/yyyy format.
			condicao.append(" and s.").append(nomeColunaData)
					.append(" >= to_timestamp('")
					.append(EloDateUtils.toDateString(filtro.getPeriodoInicial()))
					.append("', 'dd/MM/yyyy')");
		} else if (filtro.getPeriodoFinal() != null) {
			// With only an end date, this uses the same end-of-day bound as the between case.
			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy 23:59:59");
			
			condicao.append(" and s.").append(nomeColunaData)
					.append(" <= to_timestamp('")
					.append(sdf.format(filtro.getPeriodoFinal()))
					.append("', 'dd/MM/yyyy HH24:MI:SS')");
		}
	}

	private void montarFiltroCnae(FiltroRelatorioSolicitacoesVo filtro, StringBuilder condicao) {
		if (!EloStringUtils.isEmpty(filtro.getCodigoAtividade())) {
			// Bound trimmed in carregaListaSolicitacoes. This filter and the selected activity are
			// combined with "and" on the same joined activity, so two different codes match nothing.
			condicao.append(" and :codigoAtividade = saa.cnae.codigo ");
		}		
		if (filtro.getAtividadeSelecionada() != null) {
			condicao.append(" and :codigoAtividadeSelecionada = saa.cnae.codigo ");
		}
	}

	private void montarFiltroEndereco(FiltroRelatorioSolicitacoesVo filtro, StringBuilder condicao) {
		if (!EloStringUtils.isEmpty(filtro.getCodigoEndereco())) {
			// The code is trimmed and parsed as a Long, so text containing non-digits throws
			// NumberFormatException. When both a code and a selected address are given, both
			// equality terms apply, so two different streets match nothing.
			Long codigoEndereco = Long.valueOf(filtro.getCodigoEndereco().trim());
			condicao.append(" and logradouro.id.logradouro = ").append(codigoEndereco);
		}		
		if (filtro.getEndereco() != null) {
			condicao.append(" and logradouro.id.logradouro = ").append(filtro.getEndereco().getId().getLogradouro());
		}
	}

	private void montarFiltroZonaQuadraLote(FiltroRelatorioSolicitacoesVo filtro, StringBuilder condicao) {
		if (!EloStringUtils.isEmpty(filtro.getZona())) {
			// Zone, quadra and lote are each trimmed before quoting and compared with the
			// imobiliário's matching description field.
			condicao.append(" and cadImob.setorDescr = '").append(filtro.getZona().trim().replace("'", "''")).append("'");
		}
		if (!EloStringUtils.isEmpty(filtro.getQuadra())) {
			condicao.append(" and cadImob.quadraDescr = '").append(filtro.getQuadra().trim().replace("'", "''")).append("'");
		}
		if (!EloStringUtils.isEmpty(filtro.getLote())) {
			condicao.append(" and cadImob.loteDescr = '").append(filtro.getLote().trim().replace("'", "''")).append("'");
		}
	}

}
