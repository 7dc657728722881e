/*
 * Persists ConsultaGeoRestLogEntity records and hands out their ids. The constructor passes only
 * the entity class. The module and name string go to the inherited getSequence on each call
 * instead, unlike the configuration DAOs, which pass them at construction.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.portalarrecadacao.domain.ConsultaGeoRestLogEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryConsultaGeoRestLog;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.util.sql.Modulo;

import org.springframework.stereotype.Repository;

/**
 * Implementação para manipular a entidade de ConsultaGeoRestLogEntity
 * 
 *
 */
@Repository("repositoryConsultaGeoRestLog")
public class DaoConsultaGeoRestLogHibernate extends DaoSequenciaHibernate<ConsultaGeoRestLogEntity, Long>
		implements RepositoryConsultaGeoRestLog {

	/**
	 * Serial Version UID.
	 */
	private static final long serialVersionUID = 6779138285190521001L;

	/**
	 * Construtor padrão.
	 */
	public DaoConsultaGeoRestLogHibernate() {
		super(ConsultaGeoRestLogEntity.class);
	}

	@Override
	public Long getSequence() {
		return super.getSequence(Modulo.ALVARAONLINE, "consultageorestlog");
	}
}
