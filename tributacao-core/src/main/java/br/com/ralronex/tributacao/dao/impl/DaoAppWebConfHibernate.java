/*
 * Stores the web application configuration under one fixed id: each entity that reports itself as
 * new is given id 1 before the inherited saveOrUpdate runs. Entities that are not new keep
 * whatever id they already carry.
 */
package br.com.ralronex.tributacao.dao.impl;

import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.domain.AppWebConfEntity;
import br.com.ralronex.tributacao.repository.RepositoryAppWebConf;

import org.springframework.stereotype.Repository;

@Repository
public class DaoAppWebConfHibernate extends DaoSequenciaHibernate<AppWebConfEntity, Long> implements RepositoryAppWebConf {

	private static final long serialVersionUID = 8647531502149888969L;
	
	/**
	 * The fixed id given to every new configuration entity.
	 */
	private static final Long ID_FIXO = 1L;

	public DaoAppWebConfHibernate() {
		super(AppWebConfEntity.class);
	}
	
	@Override
	public AppWebConfEntity saveOrUpdate(AppWebConfEntity webConfEntity) {
		
		if (webConfEntity.isNovo()) {
			webConfEntity.setId(ID_FIXO);
		}
		
		return super.saveOrUpdate(webConfEntity);
	}

}
