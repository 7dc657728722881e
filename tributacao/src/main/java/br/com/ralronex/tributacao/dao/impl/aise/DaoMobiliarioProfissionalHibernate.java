/*
 * Loads the professionals linked to one general registration with a single HQL query, joining each
 * link to its registration and filtering on both parts of that registration's key.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.domain.aise.MobiliarioProfissionalEntity;
import br.com.ralronex.tributacao.domain.aise.MobiliarioProfissionalPk;
import br.com.ralronex.tributacao.repository.aise.RepositoryMobiliarioProfissional;

import java.util.List;

import org.hibernate.Query;
import org.springframework.stereotype.Repository;

@Repository(value = "repositoryMobiliarioProfissional")
public class DaoMobiliarioProfissionalHibernate extends DaoHibernate<MobiliarioProfissionalEntity, MobiliarioProfissionalPk>
	implements RepositoryMobiliarioProfissional {

	private static final long serialVersionUID = 1L;

	/**
	 * The entity class is passed to the base DAO so that its generic finders and saves work on
	 * MobiliarioProfissionalEntity.
	 */
	public DaoMobiliarioProfissionalHibernate() {
		super(MobiliarioProfissionalEntity.class);
	}

	@Override
	public List<MobiliarioProfissionalEntity> findContadoresByCadastroGeral(CadastroGeralAiseEntity cadastroGeral) {
		StringBuilder hql = new StringBuilder();
		// Every professional linked to the registration is returned, with no filter on profession.
		// The registration may be of any type, and its key must be set or this throws
		// NullPointerException.
		hql.append("select mp from MobiliarioProfissional mp")
			.append(" join mp.id.cadastroGeral cg")
			.append(" where cg.id.tipo = :tipo")
			.append(" and cg.id.codigo = :codigo");

		Query query = getEloDaoSupport().createQuery(hql.toString());
		
		// The names must match :tipo and :codigo in the HQL text, and both must be bound before
		// list() runs, or Hibernate throws.
		query.setParameter("tipo", cadastroGeral.getId().getTipo());
		query.setParameter("codigo", cadastroGeral.getId().getCodigo());
		
		// Hibernate returns an empty list, not null, when nothing matches.
		return query.list();
	}
}
