/*
 * Maps a regime fiscal id to its RegimeAlvaraWebIssEntity with a single equality query, returning
 * the inherited unique-result finder's answer.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.portalarrecadacao.domain.RegimeAlvaraWebIssEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryRegimeAlvaraWebIss;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

/**
 * Registered under the bean name "repositoryRegimeAlvaraWebIss".
 */
@Repository("repositoryRegimeAlvaraWebIss")
public class DaoRegimeAlvaraWebIssHibernate extends DaoSequenciaHibernate<RegimeAlvaraWebIssEntity, Long> implements RepositoryRegimeAlvaraWebIss {

	private static final long serialVersionUID = -2824955886797805334L;

	@Override
	public RegimeAlvaraWebIssEntity getByRegimeFiscal(Long idRegimeFiscal) {
		DetachedCriteria criteria = DetachedCriteria.forClass(RegimeAlvaraWebIssEntity.class);
		// Matches the plain idRegimeFiscal property of the entity, not an association path.
		criteria.add(Restrictions.eq("idRegimeFiscal", idRegimeFiscal));
		return findByCriteriaUnique(criteria);
	}

}
