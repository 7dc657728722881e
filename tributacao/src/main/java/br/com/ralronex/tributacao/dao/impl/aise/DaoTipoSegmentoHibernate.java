/*
 * Data access for TipoSegmentoEntity on the generic Hibernate DAO base. Its one query returns
 * segment types through the base's findByCriteriaAny.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.aise.TipoSegmentoEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryTipoSegmento;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.springframework.stereotype.Repository;

/**
 * Classe concreta para acesso a dados em segmento.
 *
 */
@Repository (value="repositoryTipoSegmento")
public class DaoTipoSegmentoHibernate extends DaoHibernate<TipoSegmentoEntity, Long> implements RepositoryTipoSegmento {
	
	private static final long serialVersionUID = 1L;

	public DaoTipoSegmentoHibernate() {
		super(TipoSegmentoEntity.class);
	}
	
	@Override
	public List<TipoSegmentoEntity> getListaTipoSegmentoAlvaraOnline() {
		// The criteria has no restriction or order, so every TipoSegmentoEntity row is returned,
		// in the order the database gives.
		DetachedCriteria criteria = DetachedCriteria.forClass(TipoSegmentoEntity.class);
		return findByCriteriaAny(criteria);
	}
}
