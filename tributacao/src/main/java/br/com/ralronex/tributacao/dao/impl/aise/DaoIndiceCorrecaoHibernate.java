/*
 * Stores correction index entries through the inherited sequence-backed Hibernate DAO, which the
 * constructor binds to IndiceCorrecaoEntity. Paged filter requests are answered by passing this
 * DAO to a DaoIdDescricao helper.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoIdDescricao;
import br.com.ralronex.domain.Page;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.domain.aise.IndiceCorrecaoEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryIndiceCorrecao;
import br.com.ralronex.util.filter.HashMapEloFilter;

import org.springframework.stereotype.Repository;

@Repository("repositoryIndiceCorrecao")
public class DaoIndiceCorrecaoHibernate extends DaoSequenciaHibernate<IndiceCorrecaoEntity, Long>
		implements RepositoryIndiceCorrecao {

	public DaoIndiceCorrecaoHibernate() {
		super(IndiceCorrecaoEntity.class);
	}

	/**
	 * Filtering and paging are delegated to DaoIdDescricao built on this DAO, so they depend on
	 * the entity's id and description.
	 */
	@Override
	public Page<IndiceCorrecaoEntity> filtrar(HashMapEloFilter filtros, Integer numeroPagina, Integer tamanhoPagina) {
		// A new helper is built on each call and wraps this DAO, so no filter state is kept
		// between calls.
		DaoIdDescricao<IndiceCorrecaoEntity, Long> daoIdDescricao = new DaoIdDescricao<>(this);
		// The helper's page is returned as it is, with no extra ordering or filtering added here.
		return daoIdDescricao.filtrar(filtros, numeroPagina, tamanhoPagina);
	}

}
