/*
 * Reads the solicitation natures with Hibernate criteria queries, dividing them around the one
 * whose codigo is "IN". Two lookups exclude that nature, one fetches only it, one fetches a nature
 * by any code, and one returns all natures ordered by description. Each method builds its criteria
 * afresh and passes it to the findByCriteria helpers inherited from DaoSequenciaHibernate, so the
 * constant is the only state they share.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.portalarrecadacao.domain.NaturezaSolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryNaturezaSolicitacaoAlvara;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositoryNaturezaSolicitacaoAlvara")
public class DaoNaturezaSolicitacaoAlvaraHibernate extends DaoSequenciaHibernate<NaturezaSolicitacaoAlvaraEntity, Long>
		implements RepositoryNaturezaSolicitacaoAlvara {

	private static final long serialVersionUID = -3667898345715859790L;

	/**
	 * Code of the initial nature, used both to exclude it from lists and to fetch it alone.
	 */
	private static final String CODIGO_NATUREZA_INICIAL = "IN";

	public DaoNaturezaSolicitacaoAlvaraHibernate() {
		super(NaturezaSolicitacaoAlvaraEntity.class);
	}

	@Override
	public List<NaturezaSolicitacaoAlvaraEntity> carregaNaturezas() {
		// Same filter as carregarTodasExcetoInicial; no order is set, so rows come back in
		// whatever order the database returns them.
		DetachedCriteria criteria = DetachedCriteria.forClass(NaturezaSolicitacaoAlvaraEntity.class)
				.add(Restrictions.ne("codigo", CODIGO_NATUREZA_INICIAL));
		return findByCriteria(criteria);
	}

	@Override
	public NaturezaSolicitacaoAlvaraEntity carregaNaturezaInicial() {
		DetachedCriteria criteria = DetachedCriteria.forClass(NaturezaSolicitacaoAlvaraEntity.class)
				.add(Restrictions.eq("codigo", CODIGO_NATUREZA_INICIAL));
		// Expects exactly the one row with code IN.
		return findByCriteriaUnique(criteria);
	}

	@Override
	public NaturezaSolicitacaoAlvaraEntity getNatureza(String codigo) {
		DetachedCriteria criteria = DetachedCriteria.forClass(NaturezaSolicitacaoAlvaraEntity.class);
		criteria.add(Restrictions.eq("codigo", codigo));
		return findByCriteriaUnique(criteria);
	}
	
	@Override
	public List<NaturezaSolicitacaoAlvaraEntity> carregaTodasNaturezas() {
		// The only query in this class that sets an order, ascending by descricao.
		DetachedCriteria criteria = DetachedCriteria.forClass(NaturezaSolicitacaoAlvaraEntity.class).addOrder(Order.asc("descricao"));
		return findByCriteria(criteria);
	}

	@Override
	public List<NaturezaSolicitacaoAlvaraEntity> carregarTodasExcetoInicial() {
		DetachedCriteria criteria = DetachedCriteria.forClass(NaturezaSolicitacaoAlvaraEntity.class)
				.add(Restrictions.ne("codigo", CODIGO_NATUREZA_INICIAL));
		return findByCriteria(criteria);
	}
	
	
}
