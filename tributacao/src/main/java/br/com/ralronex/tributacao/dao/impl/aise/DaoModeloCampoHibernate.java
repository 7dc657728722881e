/*
 * Spring repository that reads model fields, each keyed under a model group, which is in turn
 * keyed under a model. One query lists all fields of a group. The other picks a single field by
 * model, group and field number.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.aise.ModeloCampoEntity;
import br.com.ralronex.tributacao.domain.aise.ModeloCampoPK;
import br.com.ralronex.tributacao.repository.aise.RepositoryModeloCampo;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository("repositoryModeloCampo")
public class DaoModeloCampoHibernate extends DaoHibernate<ModeloCampoEntity, ModeloCampoPK> implements RepositoryModeloCampo {

	private static final long serialVersionUID = 1L;

	public DaoModeloCampoHibernate() {
		super(ModeloCampoEntity.class);
	}

	@Override
	public List<ModeloCampoEntity> buscarByModeloGrupo(Long modelo, Long grupo) {
		StringBuilder hql = new StringBuilder();

		// Group and model ids are concatenated into the HQL, and the result is every field of that
		// group, possibly empty.
		hql.append("SELECt mc ").append("FROM ModeloCampo mc ").append("WHERE ")
		.append("	mc.id.modeloGrupo.id.modeloGrupo = " + grupo + " and ")
		.append("	mc.id.modeloGrupo.id.modelo.id = " + modelo);

		return findAnyByHql(hql.toString());
	}

	@Override
	public ModeloCampoEntity buscarByModeloGrupoCampo(Long modelo, Long grupo, Long campo) {
		StringBuilder hql = new StringBuilder();

		// Adding the field number narrows the same path to one key, so findUniqueByHql is used for
		// a single entity.
		hql.append("SELECt mc ").append("FROM ModeloCampo mc ").append("WHERE ")
		.append("	mc.id.modeloGrupo.id.modelo.id = " + modelo + " and ")
		.append("	mc.id.modeloGrupo.id.modeloGrupo = " + grupo + " and ")
		.append("	mc.id.modeloCampo = " + campo);

		return findUniqueByHql(hql.toString(), null);
	}
}
