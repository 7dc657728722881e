/*
 * Reads SolicitacaoRedeSimEntity records through Hibernate criteria and HQL: lookups by protocol,
 * type, linked alvara request or CNPJ, a filtered list, and a paged filtered search. Both filtered
 * searches turn a FiltroConsultaRedeSim into one DetachedCriteria. Before any restriction names
 * alias "s", they call exigeJoinComSolicitacaoAlvara to decide whether to join solicitacoesAlvara.
 * The paged search keeps a restriction criteria and a count criteria in step, then loads the page
 * through a third criteria that selects by id. Query execution, paging and sequence numbers come
 * from the DaoSequenciaHibernate base.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.domain.Page;
import br.com.ralronex.portalarrecadacao.domain.HistoricoExigenciaRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.StatusLaudoAlvara;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroConsultaRedeSim;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoConsultaPreviaRedeSimEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoSolicitacaoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.repository.RepositoryConsultaRedeSim;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.sql.Modulo;
import br.com.ralronex.util.string.EloStringUtils;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.hibernate.Criteria;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Disjunction;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.criterion.Subqueries;
import org.springframework.stereotype.Repository;

@Repository("repositoryConsultaRedeSim")
public class DaoConsultaRedeSimHibernate extends DaoSequenciaHibernate<SolicitacaoRedeSimEntity, Long>
		implements RepositoryConsultaRedeSim {

	private static final long serialVersionUID = 1L;

	public DaoConsultaRedeSimHibernate() {
		super(SolicitacaoRedeSimEntity.class);
	}

	@Override
	public Long getSequence() {
		// New request ids come from the base class's named sequence, under the ALVARAONLINE module
		// with the key consultaredesim.
		return super.getSequence(Modulo.ALVARAONLINE, "consultaredesim");
	}

	@Override
	public SolicitacaoRedeSimEntity getConsultaByProtocolo(String protocolo, String situacao) {
		DetachedCriteria criteria = DetachedCriteria.forClass(SolicitacaoRedeSimEntity.class);
		// Protocol and situation must match exactly, and only CONSULTA rows count;
		// findByCriteriaUnique expects at most one match.
		criteria.add(Restrictions.eq("protocolo", protocolo));
		criteria.add(Restrictions.eq("situacao", situacao));
		criteria.add(Restrictions.eq("tipo", TipoSolicitacaoRedeSimEnum.CONSULTA.getSigla()));
		return findByCriteriaUnique(criteria);
	}
	
	@Override
	public SolicitacaoRedeSimEntity getConsultaByProtocoloWithoutSituacao(String protocolo) {
		DetachedCriteria criteria = DetachedCriteria.forClass(SolicitacaoRedeSimEntity.class);
		// Without the situation filter, a protocol must identify at most one CONSULTA row across
		// all situations.
		criteria.add(Restrictions.eq("protocolo", protocolo));
		criteria.add(Restrictions.eq("tipo", TipoSolicitacaoRedeSimEnum.CONSULTA.getSigla()));
		return findByCriteriaUnique(criteria);
	}

	@Override
	public SolicitacaoRedeSimEntity getSolicitacaoByProtocolo(String protocolo, Optional<String> tipo) {
		DetachedCriteria criteria = DetachedCriteria.forClass(SolicitacaoRedeSimEntity.class);
		criteria.add(Restrictions.eq("protocolo", protocolo));
		// An empty Optional leaves the type open, so the protocol alone must pick out a single row
		// of any type.
		if (tipo.isPresent())
			criteria.add(Restrictions.eq("tipo", tipo.get()));
		return findByCriteriaUnique(criteria);
	}

	@Override
	public List<SolicitacaoRedeSimEntity> carregarListaConsultaRedeSim(FiltroConsultaRedeSim filtro) {
		DetachedCriteria criteria = DetachedCriteria.forClass(SolicitacaoRedeSimEntity.class);
		
		// Each filter field adds a restriction only when it is set, so an all-empty filter returns
		// every request, newest first.
		if (!EloStringUtils.isEmpty(filtro.getTipo())) {
			criteria.add(Restrictions.eq("tipo", filtro.getTipo()));
		}

		// The chosen situations are ORed: ["A","B"] gives situacao = 'A' or situacao = 'B'.
		if (!EloListUtils.safeIsEmpty(filtro.getSituacao())) {
			Disjunction disjunction = Restrictions.disjunction();

			for(String situacao : filtro.getSituacao()) {
				disjunction.add(Restrictions.eq("situacao", situacao));
			}
			criteria.add(disjunction);
		}

		// BETWEEN includes both ends. With only a start date set, neither this branch nor the next
		// one applies, so no date restriction is added.
		if (filtro.getDataInicial() != null && filtro.getDataFinal() != null) {
			criteria.add(Restrictions.between("dataSolicitacao", filtro.getDataInicial(), filtro.getDataFinal()));
		}

		if (filtro.getDataInicial() == null && filtro.getDataFinal() != null) {
			criteria.add(Restrictions.le("dataSolicitacao", filtro.getDataFinal()));
		}

		if (!EloStringUtils.isEmpty(filtro.getProtocolo())) {
			// ilike ignores case but adds no wildcards, so the protocol matches as a whole unless
			// the caller puts % in it.
			criteria.add(Restrictions.ilike("protocolo", filtro.getProtocolo()));
		}
		// Alias s must exist before the grauRisco, tipoInscricao and redeSim restrictions below
		// refer to it. createAlias is an inner join, so requests with no linked alvara request
		// drop out. In this method, a set numero/exercicio, natureza or laudo flag causes the join
		// without adding a restriction of its own.
		if (exigeJoinComSolicitacaoAlvara(filtro)) {
			criteria.createAlias("solicitacoesAlvara", "s");
		}

		if (!EloStringUtils.isEmpty(filtro.getGrauRisco())) {
			criteria.add(Restrictions.eq("s.grauRisco", filtro.getGrauRisco()));
		}

		if (filtro.getEvento() != null) {
			criteria.createAlias("eventos", "e");
			criteria.add(Restrictions.eq("e.evento", filtro.getEvento()));
		}

		if (filtro.getTipoInscricao() != null) {
			criteria.add(Restrictions.eq("s.tipoDeInscricao", filtro.getTipoInscricao()));
		}

		// Null leaves alvaraEnviado unfiltered; TRUE asks for a set value and FALSE for an empty
		// one.
		if (Objects.nonNull(filtro.getAlvaraEnviado())) {
			if (Boolean.TRUE.equals(filtro.getAlvaraEnviado())) {
				criteria.add(Restrictions.isNotNull("alvaraEnviado"));
				
			} else {
				criteria.add(Restrictions.isNull("alvaraEnviado"));
			}
		}

		// Any non-null redeSim value only requires the linked alvara request to carry a RedeSim
		// protocol.
		if(Objects.nonNull(filtro.getRedeSim())) {
			criteria.add(Restrictions.isNotNull("s.protocoloRedeSim"));
		}
		
		// Joins to collections return one row per child; the transformer folds repeated roots into
		// one entity.
		criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
		criteria.addOrder(Order.desc("dataSolicitacao"));
		
		
		return findByCriteria(criteria);
	}

	@Override
	public SolicitacaoRedeSimEntity getConsultaByTipo(String protocolo, TipoSolicitacaoRedeSimEnum tipo) {
		DetachedCriteria criteria = DetachedCriteria.forClass(SolicitacaoRedeSimEntity.class);
		// The enum's sigla is the stored tipo value, so tipo must not be null.
		criteria.add(Restrictions.eq("protocolo", protocolo));
		criteria.add(Restrictions.eq("tipo", tipo.getSigla()));
		return findByCriteriaUnique(criteria);
	}

	@Override
	public List<SolicitacaoRedeSimEntity> getSolicitacoesConcluidasNaoRespondidas() {
		DetachedCriteria criteria = DetachedCriteria.forClass(SolicitacaoRedeSimEntity.class);
		// Selects every request in the ANALISE situation whose resposta holds the SimNaoEnum short
		// text for Não.
		criteria.add(Restrictions.eq("situacao", SituacaoConsultaPreviaRedeSimEnum.ANALISE.getSigla()));
		criteria.add(Restrictions.eq("resposta", SimNaoEnum.getNaoShortText()));
		
		return findByCriteria(criteria);
	}

	@SuppressWarnings("unchecked")
	@Override
	public Page<SolicitacaoRedeSimEntity> getSolicitacoesRedeSimPaginadas(FiltroConsultaRedeSim filtro, Integer pagina,
			Integer tamanhoPagina) {
		// Two criteria are built side by side: one selects the ids of the page query, one counts
		// them. Every restriction and join must go on both, or the count stops matching the pages.
		// The alias "srs" is what the EXISTS subquery correlates on.
		DetachedCriteria criteria = DetachedCriteria.forClass(SolicitacaoRedeSimEntity.class, "srs");
		DetachedCriteria criteriaCount = DetachedCriteria.forClass(SolicitacaoRedeSimEntity.class, "srs")
				.setProjection(Projections.countDistinct("id"));
		// The page is read from the ids selected by criteria, so joined rows cannot shorten it.
		DetachedCriteria criteriaPagina = DetachedCriteria.forClass(SolicitacaoRedeSimEntity.class, "srsPagina");
		
		if (filtro == null) {
			throw new IllegalArgumentException("Filtro de consulta inválido!");
		}
		
		// Unlike carregarListaConsultaRedeSim, tipo is restricted here with no empty check.
		criteria.add(Restrictions.eq("srs.tipo", filtro.getTipo()));
		criteriaCount.add(Restrictions.eq("srs.tipo", filtro.getTipo()));

		if (!EloListUtils.safeIsEmpty(filtro.getSituacao())) {
			Disjunction disjunction = Restrictions.disjunction();

			for(String situacao : filtro.getSituacao()) {
				disjunction.add(Restrictions.eq("srs.situacao", situacao));
			}
			criteria.add(disjunction);
			criteriaCount.add(disjunction);
		}

		// This single situation is ANDed with the list above, so list [A,B] with single C matches
		// nothing.
		if (!EloStringUtils.isEmpty(filtro.getSituacaoSolicitacao())) {
			criteria.add(Restrictions.eq("srs.situacao", filtro.getSituacaoSolicitacao()));
			criteriaCount.add(Restrictions.eq("srs.situacao", filtro.getSituacaoSolicitacao()));
		}
		
		if (filtro.getDataInicial() != null && filtro.getDataFinal() != null) {
			criteria.add(Restrictions.between("srs.dataSolicitacao", filtro.getDataInicial(), filtro.getDataFinal()));
			criteriaCount.add(Restrictions.between("srs.dataSolicitacao", filtro.getDataInicial(), filtro.getDataFinal()));
		}

		if (filtro.getDataInicial() == null && filtro.getDataFinal() != null) {
			criteria.add(Restrictions.le("srs.dataSolicitacao", filtro.getDataFinal()));
			criteriaCount.add(Restrictions.le("srs.dataSolicitacao", filtro.getDataFinal()));
		}

		if (!EloStringUtils.isEmpty(filtro.getProtocolo())) {
			criteria.add(Restrictions.ilike("srs.protocolo", filtro.getProtocolo()));
			criteriaCount.add(Restrictions.ilike("srs.protocolo", filtro.getProtocolo()));
		}
		
		if (!EloStringUtils.isEmpty(filtro.getCnpjEmpresa())) {
			// CNPJ and CPF match anywhere in the stored value, ignoring case: 1234 finds any CNPJ
			// containing those digits.
			criteria.add(Restrictions.ilike("srs.cnpjEmpresa", filtro.getCnpjEmpresa(), MatchMode.ANYWHERE));
			criteriaCount.add(Restrictions.ilike("srs.cnpjEmpresa", filtro.getCnpjEmpresa(), MatchMode.ANYWHERE));
		}
		
		if (!EloStringUtils.isEmpty(filtro.getCpfSolicitante())) {
			criteria.add(Restrictions.ilike("srs.cpfSolicitante", filtro.getCpfSolicitante(), MatchMode.ANYWHERE));
			criteriaCount.add(Restrictions.ilike("srs.cpfSolicitante", filtro.getCpfSolicitante(), MatchMode.ANYWHERE));
		}
		// The count joins the same alias, so it counts the same set of ids that the page query
		// selects.
		if (exigeJoinComSolicitacaoAlvara(filtro)) {
			criteria.createAlias("solicitacoesAlvara", "s");
			criteriaCount.createAlias("solicitacoesAlvara", "s");
		}
		if (!EloStringUtils.isEmpty(filtro.getGrauRisco())) {
			criteria.add(Restrictions.eq("s.grauRisco", filtro.getGrauRisco()));
			criteriaCount.add(Restrictions.eq("s.grauRisco", filtro.getGrauRisco()));
		}
		
		// Number and exercise filter only as a pair; either one alone is ignored and does not
		// trigger the join.
		if (Objects.nonNull(filtro.getNumeroSolicitacao()) && Objects.nonNull(filtro.getExercicioSolicitacao())) {
			criteria.add(Restrictions.eq("s.numeroSolicitacao", filtro.getNumeroSolicitacao()));
			criteriaCount.add(Restrictions.eq("s.numeroSolicitacao", filtro.getNumeroSolicitacao()));
			criteria.add(Restrictions.eq("s.exercicio", filtro.getExercicioSolicitacao()));
			criteriaCount.add(Restrictions.eq("s.exercicio", filtro.getExercicioSolicitacao()));
		}
		if (filtro.getTipoInscricao() != null) {
			criteria.add(Restrictions.eq("s.tipoDeInscricao", filtro.getTipoInscricao()));
			criteriaCount.add(Restrictions.eq("s.tipoDeInscricao", filtro.getTipoInscricao()));
		}
		
		if (filtro.getNaturezaSolicitacao() != null) {
			// These joins go through alias s. exigeJoinComSolicitacaoAlvara guarantees that alias
			// exists, because a non-null natureza and a TRUE laudos flag are among its triggers.
			criteria.createCriteria("s.naturezas", "natureza");
			criteria.add(Restrictions.eq("natureza.naturezaSolicitacao", filtro.getNaturezaSolicitacao().getNaturezaSolicitacao()));
			criteriaCount.createCriteria("s.naturezas", "natureza");
			criteriaCount.add(Restrictions.eq("natureza.naturezaSolicitacao", filtro.getNaturezaSolicitacao().getNaturezaSolicitacao()));
		}
		
		// Only TRUE filters laudos; FALSE and null both leave them unfiltered, and the same holds
		// for debitosEnviados below.
		if (Objects.nonNull(filtro.getLaudosLiberados()) && filtro.getLaudosLiberados()) {
			criteria.createCriteria("s.laudos", "laudo");
			criteriaCount.createCriteria("s.laudos", "laudo");
			
			criteria.add(Restrictions.eq("laudo.status", StatusLaudoAlvara.LIBERADO_DEFINITIVO));
			criteriaCount.add(Restrictions.eq("laudo.status", StatusLaudoAlvara.LIBERADO_DEFINITIVO));
		}
		
		if (Objects.nonNull(filtro.getDebitosEnviados()) && filtro.getDebitosEnviados()) {
			// The EXISTS keeps a root row only when it has a DEBITOS_ENVIADOS history entry.
			// Because it correlates on srs.id, no extra rows are joined and alias s is not needed.
			DetachedCriteria subQueryHistoricoExigencia = DetachedCriteria
					.forClass(HistoricoExigenciaRedeSimEntity.class, "historicoExigenciaRedeSim")
					.add(Restrictions.eq("historicoExigenciaRedeSim.situacao",
							SituacaoConsultaPreviaRedeSimEnum.DEBITOS_ENVIADOS.getSigla()))
					.add(Restrictions.eqProperty("historicoExigenciaRedeSim.solicitacaoRedeSim.id", "srs.id"))
					.setProjection(Projections.property("historicoExigenciaRedeSim.idHistorico"));

			criteria.add(Subqueries.exists(subQueryHistoricoExigencia));
			criteriaCount.add(Subqueries.exists(subQueryHistoricoExigencia));
		}
		
		
		criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
		criteriaCount.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
		
		// Ordering goes only on criteriaPagina, since the id subquery and the count do not need
		// it. The id as second key keeps rows with equal dates in a fixed order across pages.
		if(filtro.isMaisAntigas()) {
			criteriaPagina.addOrder(Order.asc("srsPagina.dataSolicitacao")).addOrder(Order.asc("srsPagina.id"));
		} else {
			criteriaPagina.addOrder(Order.desc("srsPagina.dataSolicitacao")).addOrder(Order.desc("srsPagina.id"));
		}
		
		// Any non-empty value other than the exact string true selects inactive rows, so "TRUE"
		// and "false" both give ativo = false.
		if (!filtro.getAtivo().isEmpty()) {
			if (filtro.getAtivo().equals("true")) {
				criteria.add(Restrictions.eq("srs.ativo", Boolean.TRUE));
				criteriaCount.add(Restrictions.eq("srs.ativo", Boolean.TRUE));
			} else {
				criteria.add(Restrictions.eq("srs.ativo", Boolean.FALSE));
				criteriaCount.add(Restrictions.eq("srs.ativo", Boolean.FALSE));
			}
		}
		
		if (!filtro.getInscricaoEnviada().isEmpty()) {
			criteria.add(Restrictions.eq("srs.inscricaoEnviada", SimNaoEnum.toShortText(filtro.getInscricaoEnviada().equals("true"))));
			criteriaCount.add(Restrictions.eq("srs.inscricaoEnviada", SimNaoEnum.toShortText(filtro.getInscricaoEnviada().equals("true"))));
		}
		
		Long count =(Long) findByCriteriaUniqueAny(criteriaCount);
		// criteria gets its id projection only now, after every restriction is in place; from here
		// on it serves only as the IN subquery.
		criteria.setProjection(Projections.distinct(Projections.property("srs.id")));
		criteriaPagina.add(Subqueries.propertyIn("srsPagina.id", criteria));
		List<SolicitacaoRedeSimEntity> solicitacoes = findByCriteria(criteriaPagina, pagina, tamanhoPagina);
		
		return new Page<>(solicitacoes, count);
	}
	
	/**
	 * This must list every filter whose restriction names alias s in either search. The last &&
	 * binds tighter than ||, so the laudos term holds only for a non-null TRUE.
	 */
	private boolean exigeJoinComSolicitacaoAlvara(FiltroConsultaRedeSim filtro) {
		return !EloStringUtils.isEmpty(filtro.getGrauRisco())
				|| (Objects.nonNull(filtro.getNumeroSolicitacao()) && Objects.nonNull(filtro.getExercicioSolicitacao()))
				|| Objects.nonNull(filtro.getTipoInscricao()) || Objects.nonNull(filtro.getNaturezaSolicitacao())
				|| Objects.nonNull(filtro.getRedeSim())
				|| Objects.nonNull(filtro.getLaudosLiberados()) && filtro.getLaudosLiberados();
	}

	@SuppressWarnings("unchecked")
	@Override
	public SolicitacaoRedeSimEntity getSolicitacaoBySolicitacaoAlvara(Long solicitacaoAlvara) {
		// The inner join keeps type S requests linked to the given alvara request id, which is
		// appended to the HQL text; at most one match is expected.
		StringBuilder hql = new StringBuilder();

		hql.append("Select rs from SolicitacaoRedeSim rs ");
		hql.append("join rs.solicitacoesAlvara sol ");
		hql.append("where rs.tipo='S' ");
		hql.append("and sol.solicitacaoAlvara = ").append(solicitacaoAlvara);

		return findUniqueByHql(hql.toString(), null);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<SolicitacaoRedeSimEntity> getSolicitacaoComDebitoPago() {
		// Pairs each request with its alvara requests' debits and the Debito row of the same id. A
		// debit qualifies when no DebitoParcela sharing its taxpayer type and code, exercise,
		// guide and subdivida has a situation type other than 2. The request must also have a DG
		// history entry and none with DP or AV. No distinct is applied, so a request can appear
		// once per qualifying debit.
		StringBuilder hql = new StringBuilder();

		hql.append(" Select rs from SolicitacaoRedeSim rs , Debito deb ");
		hql.append(" join rs.solicitacoesAlvara sol");
		hql.append(" join sol.debitos solDeb");
		hql.append(" where solDeb.solicitacaoAlvara.solicitacaoAlvara = sol.solicitacaoAlvara");
		hql.append(" and deb.idDebito = solDeb.idDebito");
		hql.append(" and not exists (");
		hql.append(" select 1");
		hql.append(" from DebitoParcela dp");
		hql.append(" join dp.situacaoDebito sp");
		hql.append(" where sp.tipoSituacaoParcela.tipoSituacaoParcela <> 2");
		hql.append(" and deb.id.cadastroGeral.id.tipo = dp.id.debito.id.cadastroGeral.id.tipo");
		hql.append(" and deb.id.cadastroGeral.id.codigo = dp.id.debito.id.cadastroGeral.id.codigo");
		hql.append(" and deb.id.guiaRecolhimento.id.entidadeTributacao.id.exercicioTributacao.exercicio = ");
		hql.append(" dp.id.debito.id.guiaRecolhimento.id.entidadeTributacao.id.exercicioTributacao.exercicio");
		hql.append(" and deb.id.guiaRecolhimento.id.guiaRecolhimento = dp.id.debito.id.guiaRecolhimento.id.guiaRecolhimento");
		hql.append(" and deb.id.subdivida = dp.id.debito.id.subdivida)");
		hql.append(" and exists (Select he from HistoricoExigencia he ");
		hql.append(" where he.solicitacaoRedeSim = rs.id and ");
		hql.append(" he.situacao = 'DG' )");
		hql.append(" and not exists (Select he from HistoricoExigencia he ");
		hql.append(" where he.solicitacaoRedeSim = rs.id and ");
		hql.append(" he.situacao in ('DP', 'AV'))");

		return findByHql(hql.toString());
	}

	@Override
	public SolicitacaoRedeSimEntity buscarProtocoloComMesmoCnpj(SolicitacaoRedeSimEntity solicitacaoSelecionada) {
		// Walks request, alvara request, cadastro mobiliario, cadastro geral and pessoa with inner
		// joins to find another type S request for the same CNPJ/CPF that is not ANU. The argument
		// needs that whole chain filled in, and at most one match is expected.
		DetachedCriteria criteria = DetachedCriteria.forClass(SolicitacaoRedeSimEntity.class, "rs");
		criteria.createAlias("rs.solicitacoesAlvara", "sol");
		criteria.createAlias("sol.cadastroMobiliario", "mob");
		criteria.createAlias("mob.cadastroGeral", "cg");
		criteria.createAlias("cg.pessoa", "p");
		criteria.add(Restrictions.eq("rs.tipo", "S"));
		criteria.add(Restrictions.eq("p.cnpjCpf",
				solicitacaoSelecionada.getSolicitacaoAlvara().getCadastroMobiliario().getCadastroGeral().getPessoa().getCnpjCpf()));
		criteria.add(Restrictions.ne("rs.situacao", "ANU"));
		criteria.add(Restrictions.ne("rs.protocolo", solicitacaoSelecionada.getProtocolo()));

		return findByCriteriaUnique(criteria);
	}
}
