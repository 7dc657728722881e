/*
 * Reads the progress records (AndamentoAlvaraProvisorio) of RedeSim requests.
 * pesquisarAlvarasProvisorio keeps, for each request, the record with the latest dataAndamento.
 * When asked for paid debts, it also keeps only requests whose linked debts have no parcel outside
 * situation type 2; it then narrows by the filter's flags and sorts newest first.
 * buscarTramitesAlvara returns a request's whole history with its lazy associations loaded, and
 * carregarUltimoAndamentoAlvaraProvisorio returns only the latest record. The constructor hands
 * module ALVARAONLINE and the name "andamentoAlvaraProvisorio" to the base class.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.portalarrecadacao.domain.AndamentoAlvaraProvisorioEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.filter.FiltroAlvaraProvisorioRedeSim;
import br.com.ralronex.portalarrecadacao.repository.RepositoryAndamentoAlvaraProvisorio;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.util.sql.EloSqlUtils;
import br.com.ralronex.util.sql.Modulo;
import br.com.ralronex.util.string.EloStringUtils;

import java.util.List;
import java.util.Objects;

import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositoryAndamentoAlvaraProvisorio")
public class DaoAndamentoAlvaraProvisorioHibernate extends DaoSequenciaHibernate<AndamentoAlvaraProvisorioEntity, Long> 
implements RepositoryAndamentoAlvaraProvisorio {

	private static final long serialVersionUID = 1L;

	public DaoAndamentoAlvaraProvisorioHibernate() {
		super(AndamentoAlvaraProvisorioEntity.class, Modulo.ALVARAONLINE, "andamentoAlvaraProvisorio");
	}
	
	@Override
	public List<AndamentoAlvaraProvisorioEntity> pesquisarAlvarasProvisorio(FiltroAlvaraProvisorioRedeSim filtro) {
		
		StringBuilder hql = new StringBuilder();
		
		// Caso apareça na consulta apenas os débitos que foram pagos:
		if (filtro.isDebitoPago()) {
			
			// distinct is needed because the joins through solicitacoesAlvara, debitos and Debito
			// can produce the same andamento once for every matching debt row.
			hql.append("select distinct andamento ");
			hql.append(" from AndamentoAlvaraProvisorio andamento, Debito deb");
			hql.append(" join andamento.solicitacaoRedeSim rs");
			hql.append(" join rs.solicitacoesAlvara sol");
			hql.append(" join sol.debitos solDeb");
			hql.append(" where solDeb.solicitacaoAlvara.solicitacaoAlvara = sol.solicitacaoAlvara");
			hql.append(" and deb.idDebito = solDeb.idDebito");
			hql.append(" and ((rs.alvaraEnviado = null or rs.alvaraEnviado = 'FUNCIONAMENTO_PROVISORIO') and rs.tipo = 'S') ");
			
			// This correlated subquery keeps only the andamento whose dataAndamento equals the
			// maximum for its solicitacaoRedeSim. Two records tied at that maximum both survive.
			hql.append(" and andamento.dataAndamento =");
			hql.append(" (select max (andamento2.dataAndamento)");
			hql.append(" from AndamentoAlvaraProvisorio andamento2");
			hql.append(" where andamento2.solicitacaoRedeSim = andamento.solicitacaoRedeSim)");

			// A debt is rejected if any DebitoParcela with the same cadastro type and code,
			// exercise, guia and subdivida has a tipoSituacaoParcela other than 2. A debt
			// therefore passes when all its parcels have type 2, and also when it has no parcels
			// at all.
			hql.append(" and not exists (");
			hql.append(" select 1");
			hql.append(" from DebitoParcela dp");
			hql.append(" join dp.situacaoDebito sp");
			hql.append(" where sp.tipoSituacaoParcela.tipoSituacaoParcela <> 2");
			hql.append(" and deb.id.cadastroGeral.id.tipo = dp.id.debito.id.cadastroGeral.id.tipo");
			hql.append(" and deb.id.cadastroGeral.id.codigo = dp.id.debito.id.cadastroGeral.id.codigo");
			hql.append(" and deb.id.guiaRecolhimento.id.entidadeTributacao.id.exercicioTributacao.exercicio"
					+ " = dp.id.debito.id.guiaRecolhimento.id.entidadeTributacao.id.exercicioTributacao.exercicio");
			hql.append(" and deb.id.guiaRecolhimento.id.guiaRecolhimento = dp.id.debito.id.guiaRecolhimento.id.guiaRecolhimento");
			hql.append(" and deb.id.subdivida = dp.id.debito.id.subdivida");
			hql.append(")");
			
		}else {
			
			// Dados da consulta inicial:
			hql.append("select andamento");
			hql.append(" from AndamentoAlvaraProvisorio andamento ");

			// Uses the same latest-record rule as the paid-debt branch but without the debt joins,
			// so requests of any tipo or alvaraEnviado value are included.
			hql.append(" where andamento.dataAndamento =");
			hql.append(" (select max (b.dataAndamento)");
			hql.append(" from AndamentoAlvaraProvisorio b");
			hql.append(" where b.solicitacaoRedeSim = andamento.solicitacaoRedeSim)");
			
		}
		
		// Verifica se houve algum campo selecionado pelo usuário na pesquisa:
		
		// Verifica se foi selecionada a opção de Débito:
		if (!EloStringUtils.isEmpty(filtro.getGerouDebito())) {
			// Each optional clause is appended only for a non-empty filter value. The binds below
			// repeat the same emptiness checks so that the named parameters stay in step with the
			// query text.
			hql.append(" and gerouDebito = :gerouDebito");
		}
		
		// Verifica se foi selecionada a opção de Gerou alvará:
		if (!EloStringUtils.isEmpty(filtro.getGerouAlvara())) {
			hql.append(" and gerouAlvara = :gerouAlvara");
		}
		
		// Verifica se foi selecionada a opção de Enviou alvará:
		if (!EloStringUtils.isEmpty(filtro.getEnviouAlvara())) {
			hql.append(" and enviouAlvara = :enviouAlvara");
		}
		
		// Ordena pela data.
		hql.append(" order by andamento.dataAndamento desc");
		
		Query query = EloSqlUtils.createQuery(hql.toString());
		if (!EloStringUtils.isEmpty(filtro.getGerouDebito())) {
			query.setParameter("gerouDebito", filtro.getGerouDebito());
		}
		if (!EloStringUtils.isEmpty(filtro.getGerouAlvara())) {
			query.setParameter("gerouAlvara", filtro.getGerouAlvara());
		}
		if (!EloStringUtils.isEmpty(filtro.getEnviouAlvara())) {
			query.setParameter("enviouAlvara", filtro.getEnviouAlvara());
		}
		
		return query.list();
		
	}
	
	@Override
	public List<AndamentoAlvaraProvisorioEntity> buscarTramitesAlvara(SolicitacaoRedeSimEntity solicitacaoRedeSim) {
		// Returns every andamento of the given request, newest first. The loop forces the lazy
		// solicitacaoRedeSim and its historicosExigencias to load, so callers can read them
		// outside the Hibernate session.
		DetachedCriteria criteria = DetachedCriteria.forClass(AndamentoAlvaraProvisorioEntity.class);
		criteria.add(Restrictions.eq("solicitacaoRedeSim", solicitacaoRedeSim));
		criteria.addOrder(Order.desc("dataAndamento"));
		List<AndamentoAlvaraProvisorioEntity> tramites = findByCriteria(criteria);
		for (AndamentoAlvaraProvisorioEntity tramite : tramites) {
			Hibernate.initialize(tramite.getSolicitacaoRedeSim());
			if (Objects.nonNull(tramite.getSolicitacaoRedeSim())) {
				Hibernate.initialize(tramite.getSolicitacaoRedeSim().getHistoricosExigencias());
			}
		}
		return tramites;
	}
	
	@Override
	public AndamentoAlvaraProvisorioEntity carregarUltimoAndamentoAlvaraProvisorio(SolicitacaoRedeSimEntity solicitacaoRedeSim) {
		StringBuilder hql = new StringBuilder();
		// The positional "?" is bound at index 0 to the request id. The subquery picks the latest
		// dataAndamento for that same request.
		hql.append("select ap1 from AndamentoAlvaraProvisorio ap1 where ap1.solicitacaoRedeSim.id = ? ");
		hql.append("and ap1.dataAndamento = ");
		hql.append("(select max(ap2.dataAndamento) from AndamentoAlvaraProvisorio ap2 where ap2.solicitacaoRedeSim.id = ap1.solicitacaoRedeSim.id) ");
		
		Object[] args = {solicitacaoRedeSim.getId()};
		
		Query query = EloSqlUtils.createQuery(hql.toString());
		query.setParameter(0, args[0]);
		// setMaxResults(1) keeps uniqueResult from failing when two records share the latest date.
		// When the request has no record, the result is null.
		query.setMaxResults(1);
		return (AndamentoAlvaraProvisorioEntity) query.uniqueResult();

	}

}
