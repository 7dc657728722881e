/*
 * Hibernate repository for DebitoReceitaEntity, keyed by DebitoReceitaPK and exposed as the
 * repositoryDebitoReceita bean; it declares no methods of its own beyond a constructor that binds
 * the DaoHibernate base to the entity class.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.aise.DebitoReceitaEntity;
import br.com.ralronex.tributacao.domain.aise.DebitoReceitaPK;
import br.com.ralronex.tributacao.repository.aise.RepositoryDebitoReceita;

import org.springframework.stereotype.Repository;

@Repository( "repositoryDebitoReceita" )
public class DaoDebitoReceitaHibernate extends DaoHibernate<DebitoReceitaEntity, DebitoReceitaPK> implements RepositoryDebitoReceita {

	private static final long serialVersionUID = 1L;

	public DaoDebitoReceitaHibernate() {
		super( DebitoReceitaEntity.class );
	}

}
