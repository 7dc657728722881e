/*
 * Repository bean named repositoryCarteiraProfissional for professional card entities, built on
 * the sequence-backed base DAO. Its one query passes a criteria with no restrictions.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.domain.aise.CarteiraProfissionalEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryCarteiraProfissional;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.springframework.stereotype.Repository;

@SuppressWarnings("all")
@Repository(value = "repositoryCarteiraProfissional")
public class DaoCarteiraProfissionalHibernate extends DaoSequenciaHibernate<CarteiraProfissionalEntity, Long>
		implements RepositoryCarteiraProfissional {

	private static final long serialVersionUID = 1L;

	public DaoCarteiraProfissionalHibernate() {
		super(CarteiraProfissionalEntity.class);
	}

	@Override
	public List<CarteiraProfissionalEntity> getAllCarteirasProfissionais() {
		DetachedCriteria criteria = DetachedCriteria.forClass(CarteiraProfissionalEntity.class);
		// The criteria has no restrictions or ordering; any limit on the rows is up to
		// findByCriteriaAny.
		return findByCriteriaAny(criteria);
	}

}
