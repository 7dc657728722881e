package br.com.ralronex.daoLayer.hibernate;

import br.com.ralronex.domainLayer.EntityDef;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * DaoDescricao for an entity with a numeric id: campo "ID" keeps the row of that id (valor must
 * be a number); campo "DESCRICAO" filters as in DaoDescricao. The page is ordered by id.
 */
public class DaoIdDescricao<T extends EntityDef, PK> extends DaoDescricao<T, PK> {

	protected static final String ID = "ID";

	public DaoIdDescricao(DaoHibernate<T, PK> dao) {
		super(dao);
	}

	@Override
	protected Order restringir(DetachedCriteria criteria, String campo, String valor) {
		if (ID.equals(campo) && valor != null && valor.length() > 0) {
			criteria.add(Restrictions.eq("id", Long.valueOf(valor.trim())));
		} else {
			super.restringir(criteria, campo, valor);
		}
		return Order.asc("id");
	}

}
