/*
 * Stores activity records linked to a license request and lists them for one request. Sequence
 * values come from the superclass under the ALVARAONLINE module and the name
 * "solicitacaoalvaraatividade". The activities are found by matching the id of the request they
 * point to.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.portalarrecadacao.dao.DaoSolicitacaoAlvaraAtividade;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvaraAtividade;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.util.sql.Modulo;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositorySolicitacaoAlvaraAtividade")
public class DaoSolicitacaoAlvaraAtividadeHibernate extends DaoSequenciaHibernate<SolicitacaoAlvaraAtividadeEntity, Long>
		implements DaoSolicitacaoAlvaraAtividade, RepositorySolicitacaoAlvaraAtividade {
	private static final long serialVersionUID = 1L;

	public DaoSolicitacaoAlvaraAtividadeHibernate() {
		super(SolicitacaoAlvaraAtividadeEntity.class);
	}
	
	@Override
	public Long getSequence() {
		return super.getSequence(Modulo.ALVARAONLINE, "solicitacaoalvaraatividade");
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<SolicitacaoAlvaraAtividadeEntity> carregaAtividadesBySolicitacao(Long idSolicitacao) {
		DetachedCriteria criteria = DetachedCriteria.forClass(SolicitacaoAlvaraAtividadeEntity.class);
		// This matches rows whose linked solicitacaoAlvara association has the given value in its
		// solicitacaoAlvara property. No ordering is set, so the rows come back in whatever order
		// the database returns them.
		criteria.add(Restrictions.eq("solicitacaoAlvara.solicitacaoAlvara", idSolicitacao));
		return findByCriteria(criteria);
	}
}
