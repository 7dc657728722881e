/*
 * Spring repository for module entities keyed by String, using only the generic operations
 * inherited from DaoHibernate.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.aise.ModuloEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryModulo;

import org.springframework.stereotype.Repository;

@Repository
public class DaoModuloHibernate extends DaoHibernate<ModuloEntity, String> implements RepositoryModulo {

	private static final long serialVersionUID = 7683036095711671614L;

	public DaoModuloHibernate() {
		super(ModuloEntity.class);
	}

}
