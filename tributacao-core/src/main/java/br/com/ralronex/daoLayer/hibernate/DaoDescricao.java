package br.com.ralronex.daoLayer.hibernate;

import br.com.ralronex.domain.Page;
import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.util.filter.HashMapEloFilter;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * Paged filtering of an entity with a descricao property, over the given DAO. The filter reads
 * "campo" and "valor": campo "DESCRICAO" keeps the rows whose descricao holds valor (any case).
 * The page is ordered by descricao.
 */
public class DaoDescricao<T extends EntityDef, PK> {

	protected static final String CAMPO = "campo";
	protected static final String VALOR = "valor";
	protected static final String DESCRICAO = "DESCRICAO";

	protected final DaoHibernate<T, PK> dao;

	public DaoDescricao(DaoHibernate<T, PK> dao) {
		this.dao = dao;
	}

	public Page<T> filtrar(HashMapEloFilter filtros, Integer numeroPagina, Integer tamanhoPagina) {
		DetachedCriteria criteria = DetachedCriteria.forClass(dao.getPersistentClass());
		Order order = restringir(criteria, (String) filtros.get(CAMPO), (String) filtros.get(VALOR));
		return dao.paging(criteria, order, numeroPagina, tamanhoPagina);
	}

	protected Order restringir(DetachedCriteria criteria, String campo, String valor) {
		if (DESCRICAO.equals(campo) && valor != null && valor.length() > 0) {
			criteria.add(Restrictions.ilike("descricao", valor, MatchMode.ANYWHERE));
		}
		return Order.asc("descricao");
	}

}
