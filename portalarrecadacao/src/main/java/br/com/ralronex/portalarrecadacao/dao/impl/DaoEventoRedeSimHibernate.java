/*
 * Queries RedeSim event records. existeEvento reports whether any row already carries the same
 * evento code. buscarEventosRedeSim combines optional filters on code, description and sigla into
 * one listing ordered by evento. Unlike the sequence-based DAOs here, this class extends
 * DaoHibernate directly and defines no getSequence.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.portalarrecadacao.domain.EventoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.filter.FiltroEventoRedeSim;
import br.com.ralronex.portalarrecadacao.repository.RepositoryEventoRedeSim;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.string.EloStringUtils;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositoryEventoRedeSim")
public class DaoEventoRedeSimHibernate extends DaoHibernate<EventoRedeSimEntity, Long> implements RepositoryEventoRedeSim {

	private static final long serialVersionUID = 1L;

	public DaoEventoRedeSimHibernate() {
		super(EventoRedeSimEntity.class);
	}

	@Override
	public Boolean existeEvento(EventoRedeSimEntity evento) {
		
		DetachedCriteria criteria = DetachedCriteria.forClass(EventoRedeSimEntity.class);
		// Only the evento code is compared and the argument's other fields are ignored. An event
		// with the same code but a different description therefore still counts as existing.
		criteria.add(Restrictions.eq("evento", evento.getEvento()));

		// One or more matching rows give true, and no match gives false.
		return !EloListUtils.safeIsEmpty(findByCriteria(criteria));
	}
	
	@Override
	public List<EventoRedeSimEntity> buscarEventosRedeSim(FiltroEventoRedeSim filtro) {
		
		DetachedCriteria criteria = DetachedCriteria.forClass(EventoRedeSimEntity.class);
		
		// Each filter value is added only when present, and all conditions are combined with AND.
		// An empty filter lists every event.
		if (filtro.getEvento() != null) {
			criteria.add(Restrictions.eq("evento",   filtro.getEvento()));
		}
		if (!EloStringUtils.isEmpty(filtro.getDescricao())) {
			criteria.add(Restrictions.ilike("descricao",     filtro.getDescricao(), MatchMode.ANYWHERE));
		}
		if (!EloStringUtils.isEmpty(filtro.getSigla())) {
			// Without a MatchMode the sigla itself is the pattern. It matches the whole value
			// case-insensitively, so "abc" matches "ABC" but not "ABCD", unless the caller adds %
			// wildcards.
			criteria.add(Restrictions.ilike("sigla",     filtro.getSigla()));
		}
		criteria.addOrder(Order.asc("evento"));
		return findByCriteria(criteria);
	}

}
