/*
 * Repository for TipoLaudoEntity rows: one query lists the active types, and two others fetch a
 * single type by numeric id or by enum code. Each method builds a Hibernate DetachedCriteria on
 * TipoLaudoEntity and passes it to a finder inherited from DaoHibernate.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.portalarrecadacao.repository.RepositoryTipoLaudo;
import br.com.ralronex.tributacao.domain.aise.TipoLaudoEntity;
import br.com.ralronex.tributacao.enumerator.TipoLaudoEnum;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

/**
 * Spring registers this class as the bean named "repositoryTipoLaudo", so injection by that name
 * resolves here.
 */
@Repository("repositoryTipoLaudo")
public class DaoTipoLaudoHibernate extends DaoHibernate<TipoLaudoEntity, Long> implements RepositoryTipoLaudo {

	private static final long serialVersionUID = 1L;

	public DaoTipoLaudoHibernate() {
		// Binds the inherited DAO to TipoLaudoEntity.
		super(TipoLaudoEntity.class);
	}

	@Override
	public List<TipoLaudoEntity> getTipoLaudo() {
		DetachedCriteria criteria = DetachedCriteria.forClass(TipoLaudoEntity.class);
		// The active flag is stored as the literal "S".
		criteria.add(Restrictions.eq("ativo", "S"));
		// No ordering is added, so the order of the list is not set by this query.
		return findByCriteriaAny(criteria);
	}

	@Override
	public TipoLaudoEntity getTipoLaudoPorId(Long id) {
		DetachedCriteria criteria = DetachedCriteria.forClass(TipoLaudoEntity.class).add(Restrictions.eq("idTipoLaudo", id));
		// Lookup by idTipoLaudo, expecting a single result.
		return findByCriteriaUnique(criteria);
	}

	@Override
	public TipoLaudoEntity getTipoLaudoPorCodigo(TipoLaudoEnum codigo) {
		DetachedCriteria criteria = DetachedCriteria.forClass(TipoLaudoEntity.class);
		// The codigo property is compared with the enum value itself.
		criteria.add(Restrictions.eq("codigo", codigo));
		return findByCriteriaUnique(criteria);
	}

}
