/*
 * Spring repository for GrauParentescoEntity keyed by Long; besides the generic DaoHibernate
 * operations it adds one query that returns every kinship-degree row sorted by idGrauParentesco
 * ascending.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.aise.GrauParentescoEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryGrauParentesco;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.springframework.stereotype.Repository;

/**
 * The explicit bean name lets injection points select this DAO by that name.
 */
@Repository("repositoryGrauParentesco")
public class DaoGrauParentescoHibernate extends DaoHibernate<GrauParentescoEntity, Long> implements RepositoryGrauParentesco {

	private static final long serialVersionUID = 1L;

	
	public DaoGrauParentescoHibernate() {
		super(GrauParentescoEntity.class);
	}

	@Override
	public List<GrauParentescoEntity> getListaParentesco() {
		DetachedCriteria criteria = DetachedCriteria.forClass(GrauParentescoEntity.class);

		// No restriction is added, so all rows match; ordering ascending by id gives callers a
		// stable sequence.
		criteria.addOrder(Order.asc("idGrauParentesco"));
		return super.findByCriteriaAny(criteria);
	}
}
