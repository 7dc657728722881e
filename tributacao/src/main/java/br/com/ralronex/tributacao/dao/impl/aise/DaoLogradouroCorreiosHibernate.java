/*
 * Looks up a Correios street record by CEP; the constructor binds the inherited DaoHibernate
 * operations to LogradouroCorreiosEntity.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.aise.LogradouroCorreiosEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryLogradouroCorreios;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositoryLogradouroCorreios")
public class DaoLogradouroCorreiosHibernate extends DaoHibernate<LogradouroCorreiosEntity, Long>
		implements RepositoryLogradouroCorreios {

	private static final long serialVersionUID = 1L;

	public DaoLogradouroCorreiosHibernate() {
		super(LogradouroCorreiosEntity.class);
	}

	/**
	 * The CEP is compared by equality as a Long, so leading zeros of a written CEP play no part,
	 * and the single match is returned through findByCriteriaUnique.
	 */
	@Override
	public LogradouroCorreiosEntity findLogradouroByCep(Long cep) {
		DetachedCriteria criteria = DetachedCriteria.forClass(LogradouroCorreiosEntity.class);
		criteria.add(Restrictions.eq("cep", cep));
		return findByCriteriaUnique(criteria);
	}
}
