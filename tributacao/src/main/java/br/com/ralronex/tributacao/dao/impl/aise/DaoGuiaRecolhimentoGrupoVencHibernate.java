/*
 * Spring repository for GuiaRecolhimentoGrupoVencEntity with the composite
 * GuiaRecolhimentoGrupoVencPK key; it adds no queries and relies entirely on the operations
 * inherited from DaoHibernate.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.aise.GuiaRecolhimentoGrupoVencEntity;
import br.com.ralronex.tributacao.domain.aise.GuiaRecolhimentoGrupoVencPK;
import br.com.ralronex.tributacao.repository.aise.RepositoryGuiaRecolhimentoGrupoVenc;

import org.springframework.stereotype.Repository;

@Repository
public class DaoGuiaRecolhimentoGrupoVencHibernate extends
		DaoHibernate<GuiaRecolhimentoGrupoVencEntity, GuiaRecolhimentoGrupoVencPK> implements
		RepositoryGuiaRecolhimentoGrupoVenc {

	private static final long serialVersionUID = 1L;

	public DaoGuiaRecolhimentoGrupoVencHibernate() {
		// Passing the entity class binds the generic DAO to this mapped type.
		super(GuiaRecolhimentoGrupoVencEntity.class);
	}
}
