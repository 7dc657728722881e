/*
 * Repository for ObservacaoRestricaoAlvaraEntity whose only addition to the inherited Hibernate
 * operations is getSequence, drawing the next id from the OBSERVACAORESTRICAOALVARA sequence of
 * the ALVARAONLINE module.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.portalarrecadacao.domain.ObservacaoRestricaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryObservacaoRestricaoAlvara;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.util.sql.Modulo;

import org.springframework.stereotype.Repository;

@Repository("repositoryObservacaoRestricaoAlvara")
public class DaoObservacaoRestricaoAlvaraHibernate extends DaoSequenciaHibernate<ObservacaoRestricaoAlvaraEntity, Long>
		implements RepositoryObservacaoRestricaoAlvara {

	private static final long serialVersionUID = 1L;

	public DaoObservacaoRestricaoAlvaraHibernate() {
		super(ObservacaoRestricaoAlvaraEntity.class);
	}

	@Override
	public Long getSequence() {
		return super.getSequence(Modulo.ALVARAONLINE, "OBSERVACAORESTRICAOALVARA");
	}

}
