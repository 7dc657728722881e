/*
 * Hibernate repository for user-to-selector links, keyed by the composite UsuarioSeletorPK. Its
 * one query returns the links a user holds within a module.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.aise.UsuarioSeletorEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioSeletorPK;
import br.com.ralronex.tributacao.repository.aise.RepositoryUsuarioSeletor;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositoryUsuarioSeletor")
public class DaoUsuarioSeletorHibernate extends DaoHibernate<UsuarioSeletorEntity, UsuarioSeletorPK>
		implements RepositoryUsuarioSeletor {

	private static final long serialVersionUID = 1L;

	public DaoUsuarioSeletorHibernate() {
		super(UsuarioSeletorEntity.class);
	}

	@Override
	public List<UsuarioSeletorEntity> getUsuarioSeletor(String modulo, String usuario) {
		// Both filters are exact matches along the composite id: one on the linked user's login,
		// the other on the module code of the selector.
		DetachedCriteria criteria = DetachedCriteria.forClass(UsuarioSeletorEntity.class)
				.add(Restrictions.eq("id.usuario.usuario", usuario))
				.add(Restrictions.eq("id.seletor.id.modulo.modulo", modulo));

		return findByCriteria(criteria);
	}

}
