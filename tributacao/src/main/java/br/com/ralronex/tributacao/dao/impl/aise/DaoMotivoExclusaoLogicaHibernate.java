/*
 * Spring repository for logical-exclusion reasons keyed by Long, with nothing beyond the generic
 * operations inherited from DaoHibernate.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.aise.MotivoExclusaoLogicaEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryMotivoExclusaoLogica;

import org.springframework.stereotype.Repository;

@Repository
public class DaoMotivoExclusaoLogicaHibernate extends DaoHibernate<MotivoExclusaoLogicaEntity, Long> implements RepositoryMotivoExclusaoLogica {
	
	private static final long serialVersionUID = 1L;

	public DaoMotivoExclusaoLogicaHibernate() {
		super(MotivoExclusaoLogicaEntity.class);
	}
}
