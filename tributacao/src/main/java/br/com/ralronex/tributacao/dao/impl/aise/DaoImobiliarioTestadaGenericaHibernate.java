/*
 * Spring repository, registered under the name repositoryImobiliarioTestadaGenerica, that looks up
 * frontage records of a property registration with Hibernate criteria. Generic persistence comes
 * from DaoHibernate, keyed by the frontage composite key.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioTestadaGenericaEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioTestadaGenericaPK;
import br.com.ralronex.tributacao.repository.aise.RepositoryImobiliarioTestadaGenerica;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository(value="repositoryImobiliarioTestadaGenerica")
public class DaoImobiliarioTestadaGenericaHibernate extends
		DaoHibernate<CadastroImobiliarioTestadaGenericaEntity, CadastroImobiliarioTestadaGenericaPK> implements
		RepositoryImobiliarioTestadaGenerica {

	private static final long serialVersionUID = 1L;

	public DaoImobiliarioTestadaGenericaHibernate() {
		// Hands the entity class to the superclass so that the inherited generic operations work
		// on this entity.
		super(CadastroImobiliarioTestadaGenericaEntity.class);
	}

	/**
	 * Finds the frontage flagged principal "S" for the property with the given codigo and tipo.
	 * The lookup relies on at most one principal frontage per property.
	 */
	@Override
	public CadastroImobiliarioTestadaGenericaEntity buscarTestadaPrincipal(CadastroGeralAisePK cadastroGeral) {
		DetachedCriteria criteria = DetachedCriteria.forClass(CadastroImobiliarioTestadaGenericaEntity.class);
		criteria.add(Restrictions.eq("principal", "S"));
		// Codigo and tipo together make up the registration's composite key, so both are matched
		// to single out one property.
		criteria.add(Restrictions.eq("id.cadastroImobiliario.id.codigo", cadastroGeral.getCodigo()));
		criteria.add(Restrictions.eq("id.cadastroImobiliario.id.tipo", cadastroGeral.getTipo()));

		// The criteria are detached from any session and only run inside this inherited call.
		return this.findByCriteriaUnique(criteria);
	}
}
