/*
 * Looks up country entities through Hibernate criteria queries: by exact codigoBacen, by sigla
 * ignoring case, every row that has a codigoBacen, or by a substring of descricao sorted by
 * descricao. The constructor passes PaisEntity.class to the generic base, and each method builds a
 * fresh DetachedCriteria before handing it to a base finder.
 */
package br.com.ralronex.tributacao.dao.impl;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.PaisEntity;
import br.com.ralronex.tributacao.repository.RepositoryPais;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.hibernate.type.StandardBasicTypes;
import org.springframework.stereotype.Repository;

@Repository("repositoryPais")
public class DaoPaisHibernate extends DaoHibernate<PaisEntity, Long> implements
		RepositoryPais {

	private static final long serialVersionUID = 2487224306215757160L;

	public DaoPaisHibernate() {
		super(PaisEntity.class);
	}

	@Override
	public PaisEntity loadByCodigoBacen(String codigoBacen) {
		DetachedCriteria crit = DetachedCriteria.forClass(PaisEntity.class);
		crit.add(Restrictions.eq("codigoBacen", codigoBacen));
		return findByCriteriaUnique(crit);
	}

	@Override
	public PaisEntity loadBySigla(String sigla) {
		DetachedCriteria crit = DetachedCriteria.forClass(PaisEntity.class);
		// sigla must not be null because it is trimmed before use; both sides are upper-cased, so
		// an argument of " br " matches a stored "Br" or "BR".
		crit.add(Restrictions.sqlRestriction(" upper(sigla) = ? ", sigla.trim().toUpperCase(), StandardBasicTypes.STRING));
		return findByCriteriaUnique(crit);
	}

	@Override
	public List<PaisEntity> findAllWithBacen() {
		DetachedCriteria crit = DetachedCriteria.forClass(PaisEntity.class);
		crit.add(Restrictions.isNotNull("codigoBacen"));
		return findByCriteriaAny(crit);
	}

	//auxilia retono por busca de lista de paises
	@Override
	public List<PaisEntity> carregaListaPais(String descricao) {
		DetachedCriteria crit = DetachedCriteria.forClass(PaisEntity.class);

		// A null or empty descricao adds no filter, so every country comes back, still ordered by
		// descricao.
		if (descricao != null && !descricao.isEmpty()) {
			crit.add(Restrictions.ilike("descricao", descricao, MatchMode.ANYWHERE));
		}

		crit.addOrder(Order.asc("descricao"));
		return findByCriteria(crit);
	}
}
