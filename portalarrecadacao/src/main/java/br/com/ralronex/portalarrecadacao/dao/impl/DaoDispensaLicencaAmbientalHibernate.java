/*
 * Stores and queries SolicitacaoDispensaAmbientalEntity records through the DaoSequenciaHibernate
 * base. Its one query reports whether any dispensation already exists for a given alvara request.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.portalarrecadacao.domain.SolicitacaoDispensaAmbientalEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryDispensaLicencaAmbiental;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.util.list.EloListUtils;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositoryDispensaLicencaAmbiental")
public class DaoDispensaLicencaAmbientalHibernate extends DaoSequenciaHibernate<SolicitacaoDispensaAmbientalEntity, Long>
		implements RepositoryDispensaLicencaAmbiental {

	private static final long serialVersionUID = 152800883409034631L;

	public DaoDispensaLicencaAmbientalHibernate() {
		super(SolicitacaoDispensaAmbientalEntity.class);
	}

	@Override
	public boolean findBySolicitacaoAlvara(SolicitacaoDispensaAmbientalEntity solicitacaoDispensa) {
		// Matches on the linked alvara request of the argument, not on the argument's own id.
		DetachedCriteria criteria = DetachedCriteria.forClass(SolicitacaoDispensaAmbientalEntity.class)
				.add(Restrictions.eq("solicitacaoAlvara", solicitacaoDispensa.getSolicitacaoAlvara()));
		
		// Returns true for one or more matches; the whole list is loaded only to test whether it
		// is empty.
		return !EloListUtils.safeIsEmpty(findByCriteria(criteria));
	}
}
