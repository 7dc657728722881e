/*
 * Loads a street frontage (LogradouroTestadaEntity, keyed by a Long) by its id together with the
 * code of the street it belongs to, using a Criteria query.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.aise.LogradouroTestadaEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryLogradouroTestada;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository(value = "repositoryLogradouroTestada")
public class DaoLogradouroTestadaHibernate extends DaoHibernate<LogradouroTestadaEntity, Long> implements RepositoryLogradouroTestada{

	private static final long serialVersionUID = 1L;

	public DaoLogradouroTestadaHibernate() {
		super(LogradouroTestadaEntity.class);
	}
	
	@Override
	public LogradouroTestadaEntity carregaLogradouroTestada(Long codLogradouro, Long codLogradouroTestada) {
		DetachedCriteria criteria = DetachedCriteria.forClass(LogradouroTestadaEntity.class);
		// The frontage id and its street's code must both match, so pairing a frontage id with
		// another street's code finds nothing. The street's city is not part of the filter.
		criteria.add(Restrictions.eq("idLogradouroTestada", codLogradouroTestada))
				.add(Restrictions.eq("logradouro.id.logradouro", codLogradouro));

		return findByCriteriaUnique(criteria);
	}

}
