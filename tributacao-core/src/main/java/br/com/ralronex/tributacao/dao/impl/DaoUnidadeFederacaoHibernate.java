/*
 * Hibernate DAO for federation units whose composite key includes the country code; besides the
 * inherited operations it lists the units of one country.
 */
package br.com.ralronex.tributacao.dao.impl;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.UnidadeFederacaoEntity;
import br.com.ralronex.tributacao.domain.UnidadeFederacaoPK;
import br.com.ralronex.tributacao.repository.RepositoryUnidadeFederacao;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository("repositoryUnidadeFederacao")
public class DaoUnidadeFederacaoHibernate extends DaoHibernate<UnidadeFederacaoEntity, UnidadeFederacaoPK>
		implements RepositoryUnidadeFederacao {

	private static final long serialVersionUID = 1L;

	public DaoUnidadeFederacaoHibernate() {
		super(UnidadeFederacaoEntity.class);
	}

	@Override
	public List<UnidadeFederacaoEntity> findByCodigoPais(Long codigoPais) {
		// The positional parameter binds codigoPais against id.codigoPais inside the composite
		// key, and matching units come back with no ordering applied.
		return findByHql("from UnidadeFederacao where id.codigoPais = ?", new Object[]{codigoPais});
	}
}
