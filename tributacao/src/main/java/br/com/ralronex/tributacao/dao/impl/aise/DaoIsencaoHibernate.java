/*
 * Hibernate repository for IsencaoEntity under the name repositoryIsencao; it declares no queries
 * of its own, and its constructor binds the inherited DaoHibernate operations to that entity.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.aise.IsencaoEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryIsencao;

import org.springframework.stereotype.Repository;

@Repository("repositoryIsencao")
public class DaoIsencaoHibernate extends DaoHibernate<IsencaoEntity, Long> implements RepositoryIsencao {

	private static final long serialVersionUID = 1L;

	public DaoIsencaoHibernate() {
		super(IsencaoEntity.class);
	}
}
