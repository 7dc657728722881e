/*
 * Registered as the repositoryGrauInstrucao bean, this DAO for GrauInstrucaoEntity with Long keys
 * only binds the entity class and relies entirely on inherited DaoHibernate operations.
 */
package br.com.ralronex.tributacao.dao.impl;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.GrauInstrucaoEntity;
import br.com.ralronex.tributacao.repository.RepositoryGrauInstrucao;

import org.springframework.stereotype.Repository;

@Repository("repositoryGrauInstrucao")
public class DaoGrauInstrucaoHibernate extends DaoHibernate<GrauInstrucaoEntity, Long> implements RepositoryGrauInstrucao{
	
	private static final long serialVersionUID = 1L;
	
	public DaoGrauInstrucaoHibernate() {
		super(GrauInstrucaoEntity.class);
	}

}
