/*
 * Data access for TipoCapitalSocialEntity on the generic Hibernate DAO base, registered as a
 * Spring repository bean. The one extra method exposes lookup by primary key.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.aise.TipoCapitalSocialEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryTipoCapitalSocial;

import org.springframework.stereotype.Repository;

/**
 * Classe DaoTipoCapitalSocialHibernate. Classe concreta que implementa a interface RepositoryTipoCapitalSocial, 
 * responsavel pelas operacoes de CRUD.
 *
 */
@Repository(value="repositoryTipoCapitalSocial")
public class DaoTipoCapitalSocialHibernate extends DaoHibernate<TipoCapitalSocialEntity, Long> implements RepositoryTipoCapitalSocial {
	
	private static final long serialVersionUID = 1L;

	public DaoTipoCapitalSocialHibernate() {
		super(TipoCapitalSocialEntity.class);
	}

	@Override
	public TipoCapitalSocialEntity findById(Long id) {
		// Delegates to the inherited load. The behaviour for an unknown id is whatever that base
		// method does.
		return load(id);
	}
}
