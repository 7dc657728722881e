/*
 * Repository for ObservacaoAndamentoLaudoEntity that adds nothing to the inherited Hibernate
 * operations except getSequence, which draws the next id from the OBSERVACAOANDAMENTOLAUDO
 * sequence of the ALVARAONLINE module.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.portalarrecadacao.domain.ObservacaoAndamentoLaudoEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryObservacaoAndamentoLaudo;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.util.sql.Modulo;

import org.springframework.stereotype.Repository;

@Repository("repositoryObservacaoAndamentoLaudo")
public class DaoObservacaoAndamentoLaudoHibernate extends DaoSequenciaHibernate<ObservacaoAndamentoLaudoEntity, Long>
		implements RepositoryObservacaoAndamentoLaudo {

	private static final long serialVersionUID = 1L;

	public DaoObservacaoAndamentoLaudoHibernate() {
		super(ObservacaoAndamentoLaudoEntity.class);
	}

	@Override
	public Long getSequence() {
		return super.getSequence(Modulo.ALVARAONLINE, "OBSERVACAOANDAMENTOLAUDO");
	}

}
