/*
 * Data access for TipoLogradouroEntity on the generic Hibernate DAO base. Its one query lists
 * every row sorted by the tipoLogradouro property.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.aise.TipoLogradouroEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryTipoLogradouro;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.springframework.stereotype.Repository;

/**
 * Classe DaoTipoLogradouroHibernate. Classe concreta que implementa a interface
 * RepositoryTipoLogradouro, responsavel pelas operacoes de CRUD.
 *
 */
@Repository(value="repositoryTipoLogradouro")
public class DaoTipoLogradouroHibernate extends DaoHibernate<TipoLogradouroEntity, Long> implements RepositoryTipoLogradouro {

	private static final long serialVersionUID = 1L;

	public DaoTipoLogradouroHibernate() {
		super(TipoLogradouroEntity.class);
	}

	@Override
	public List<TipoLogradouroEntity> listarTodos() {
		
		// No restrictions are added, so every row is returned.
		DetachedCriteria criteria = DetachedCriteria.forClass(TipoLogradouroEntity.class);

		// Ascending order on tipoLogradouro.
		criteria.addOrder(Order.asc("tipoLogradouro"));

		// Run through the findByCriteriaAny variant rather than findByCriteria.
		return findByCriteriaAny(criteria);
	}
}
