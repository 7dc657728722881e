/*
 * Data access for TipoRegistroMercantilEntity, registered as the "repositoryTipoRegistroMercantil"
 * bean. All behaviour comes from the generic Hibernate DAO base bound to that entity with Long
 * keys.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.aise.TipoRegistroMercantilEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryTipoRegistroMercantil;

import org.springframework.stereotype.Repository;

/**
 * Classe DaoTipoRegistroMercantilHibernate. Classe concreta que implementa a interface RepositoryTipoRegistroMercantil, 
 * responsavel pelas operacoes de CRUD.
 *
 */
@Repository(value="repositoryTipoRegistroMercantil")
public class DaoTipoRegistroMercantilHibernate extends DaoHibernate<TipoRegistroMercantilEntity, Long> implements
		RepositoryTipoRegistroMercantil {

	private static final long serialVersionUID = 1L;

	/**
	 * The entity class handed to the base determines which mapped type the inherited methods read
	 * and write.
	 */
	public DaoTipoRegistroMercantilHibernate() {
		super(TipoRegistroMercantilEntity.class);
	}
	
}
