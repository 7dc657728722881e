/*
 * Hibernate repository for restrição de consulta prévia entities, with getSequence naming the
 * module and sequence used for them.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.portalarrecadacao.domain.RestricaoConsultaPreviaEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryRestricaoConsultaPrevia;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.util.sql.Modulo;

import org.springframework.stereotype.Repository;

@Repository("repositoryRestricaoConsultaPrevia")
public class DaoRestricaoConsultaPreviaHibernate 
	   extends     DaoSequenciaHibernate<RestricaoConsultaPreviaEntity, Long>
	   implements  RepositoryRestricaoConsultaPrevia    {

	private static final long serialVersionUID = 1L;

	public DaoRestricaoConsultaPreviaHibernate() {
		super(RestricaoConsultaPreviaEntity.class);
	}

	/**
	 * Passes the ALVARAONLINE module and the RESTRICAOCONSULTAPREVIA name to the base class's
	 * sequence lookup and returns its value.
	 */
	@Override
	public Long getSequence() {
		 return super.getSequence(Modulo.ALVARAONLINE, "RESTRICAOCONSULTAPREVIA");
	}
	
}
