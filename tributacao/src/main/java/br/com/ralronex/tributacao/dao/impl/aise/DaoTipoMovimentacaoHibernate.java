/*
 * Data access for TipoMovimentacaoEntity, registered as the "repositoryTipoMovimentacao" bean. It
 * adds nothing beyond the generic Hibernate DAO base bound to that entity class with Long keys.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.aise.TipoMovimentacaoEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryTipoMovimentacao;

import org.springframework.stereotype.Repository;

/**
 * Classe DaoTipoMovimentacaoHibernate. Classe concreta que implementa a interface RepositoryTipoMovimentacao, 
 * responsavel pelas operacoes de CRUD.
 *
 */
@Repository(value="repositoryTipoMovimentacao")
public class DaoTipoMovimentacaoHibernate extends DaoHibernate<TipoMovimentacaoEntity, Long> implements RepositoryTipoMovimentacao {

	private static final long serialVersionUID = 1L;

	/**
	 * Passes the entity class so the inherited operations know which mapped type to query.
	 */
	public DaoTipoMovimentacaoHibernate() {
		super(TipoMovimentacaoEntity.class);
	}
}
