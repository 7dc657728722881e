/*
 * Data access for TipoRepresentanteEntity on the generic Hibernate DAO base, registered as a
 * Spring repository bean. It adds only a lookup by primary key.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.aise.TipoRepresentanteEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryTipoRepresentante;

import org.springframework.stereotype.Repository;

/**
 * Classe DaoTipoRepresentanteHibernate. Classe concreta que implementa a interface
 * RepositoryTipoRepresentante, responsavel pelas operacoes de CRUD.
 *
 */
@Repository(value="repositoryTipoRepresentante")
public class DaoTipoRepresentanteHibernate extends DaoHibernate<TipoRepresentanteEntity, Long> implements RepositoryTipoRepresentante {

	private static final long serialVersionUID = -8184117425766514607L;

	public DaoTipoRepresentanteHibernate() {
		super(TipoRepresentanteEntity.class);
	}

	@Override
	public TipoRepresentanteEntity findById(Long id) {
		// Simply forwards to the inherited load. The outcome for an id with no row is whatever
		// that base method does.
		return load(id);
	}
}
