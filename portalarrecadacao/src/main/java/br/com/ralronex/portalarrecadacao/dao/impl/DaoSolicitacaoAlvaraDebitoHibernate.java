/*
 * Stores debit records attached to a license request and returns every debit for one request. New
 * ids are drawn from the superclass sequence lookup under ALVARAONLINE with the name
 * "solicitacaoalvaradebito". The lookup filters on the id held by the linked request association.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.portalarrecadacao.dao.DaoSolicitacaoAlvaraDebito;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraDebitoEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvaraDebito;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.util.sql.Modulo;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositorySolicitacaoAlvaraDebito")
public class DaoSolicitacaoAlvaraDebitoHibernate extends DaoSequenciaHibernate<SolicitacaoAlvaraDebitoEntity, Long> implements DaoSolicitacaoAlvaraDebito, RepositorySolicitacaoAlvaraDebito {
	private static final long serialVersionUID = 1L;

	public DaoSolicitacaoAlvaraDebitoHibernate() {
		super(SolicitacaoAlvaraDebitoEntity.class);
	}
	
	@Override
	public Long getSequence() {
		return super.getSequence(Modulo.ALVARAONLINE, "solicitacaoalvaradebito");
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<SolicitacaoAlvaraDebitoEntity> getDebitoBySolicitacao(Long idSolicitacao) {
		DetachedCriteria criteria = DetachedCriteria.forClass(SolicitacaoAlvaraDebitoEntity.class);
		criteria.add(Restrictions.eq("solicitacaoAlvara.solicitacaoAlvara", idSolicitacao));
		// The method returns a list despite its singular name, and it goes through
		// findByCriteriaAny rather than findByCriteria. The criteria have no ordering.
		return findByCriteriaAny(criteria);
	}
}
