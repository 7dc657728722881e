/*
 * Looks up a CategoriaMobiliarioEntity by its code with one Hibernate criteria query, on top of
 * the generic persistence operations inherited from DaoSequenciaHibernate with a Long key. It is
 * registered as a Spring repository under an explicit bean name, so it can be injected by that
 * name.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.domain.aise.CategoriaMobiliarioEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryCategoriaMobiliario;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositoryCategoriaMobiliario")
@SuppressWarnings("all")
public class DaoCategoriaMobiliarioHibernate extends DaoSequenciaHibernate<CategoriaMobiliarioEntity, Long> implements RepositoryCategoriaMobiliario {

	private static final long serialVersionUID = 1280571409650089726L;

	/**
	 * The entity class passed to the base constructor tells the inherited generic methods which
	 * mapped type they load and query.
	 */
	public DaoCategoriaMobiliarioHibernate() {
		super(CategoriaMobiliarioEntity.class);
	}

	@Override
	public CategoriaMobiliarioEntity recuperarCategoriaMobiliario(Long codigoCategoria) {
		// Matches the categoriaMobiliario property rather than the primary key. At most one row
		// per code is expected.
		DetachedCriteria criteria = DetachedCriteria.forClass(CategoriaMobiliarioEntity.class).add(Restrictions.eq("categoriaMobiliario", codigoCategoria));
		return findByCriteriaUnique(criteria);
	}

}
