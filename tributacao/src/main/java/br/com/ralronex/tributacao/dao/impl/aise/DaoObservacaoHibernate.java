/*
 * Hibernate repository for observations, which are keyed by a cadastro geral and a sequence
 * number. getSequencia asks the database for the highest sequence of one cadastro through a max
 * projection and adds one. carregaObservacaoGeralMobiliario loads all observations of that
 * cadastro in sequence order. Both methods filter on the id.cadastroGeral part of the composite
 * key.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.domain.aise.ObservacaoEntity;
import br.com.ralronex.tributacao.domain.aise.ObservacaoPK;
import br.com.ralronex.tributacao.repository.aise.RepositoryObservacao;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositoryObservacao")
public class DaoObservacaoHibernate extends DaoHibernate<ObservacaoEntity, ObservacaoPK> implements RepositoryObservacao {

	private static final long serialVersionUID = 1L;

	public DaoObservacaoHibernate() {
		super(ObservacaoEntity.class);
	}

	/**
	 * Next sequence of an observation of the cadastro: the highest existing one plus one, or 1.
	 */
	@Override
	public Long getSequencia(final CadastroGeralAiseEntity cadastro) {
		DetachedCriteria criteria = DetachedCriteria.forClass(ObservacaoEntity.class)
				.add(Restrictions.eq("id.cadastroGeral", cadastro))
				.setProjection(Projections.max("id.sequencia"));
		// A max over no rows gives null, so a cadastro without observations gets sequence 1. With
		// sequences 1, 2 and 4 stored, the next is 5, and gaps are not filled.
		Long ultima = findByCriteriaUniqueAny(criteria);
		return ultima == null ? 1L : ultima + 1L;
	}

	@Override
	public List<ObservacaoEntity> carregaObservacaoGeralMobiliario(CadastroGeralAiseEntity cadastroGeral) {
		DetachedCriteria criteria = DetachedCriteria.forClass(ObservacaoEntity.class)
				.add(Restrictions.eq("id.cadastroGeral", cadastroGeral))
				.addOrder(Order.asc("id.sequencia"));
		return findByCriteria(criteria);
	}

}
