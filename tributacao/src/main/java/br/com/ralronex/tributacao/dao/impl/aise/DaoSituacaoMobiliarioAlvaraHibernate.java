/*
 * Looks up SituacaoMobiliarioAlvaraEntity rows through the generic Hibernate DAO base, bound to
 * that entity class with Long keys and exposed as a Spring repository bean. The one finder builds
 * a detached criteria, optionally narrows it by description, sorts it by description and passes it
 * to the inherited findByCriteria.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.aise.SituacaoMobiliarioAlvaraEntity;
import br.com.ralronex.tributacao.repository.aise.RepositorySituacaoMobiliarioAlvara;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

/**
 * Classe DaoSituacaoMobiliarioAlvaraHibernate. Classe concreta que implementa a interface RepositorySituacaoMobiliarioAlvara,
 * responsavel pelas operacoes de CRUD.
 *
 */
@Repository (value="repositorySituacaoMobiliarioAlvara")
public class DaoSituacaoMobiliarioAlvaraHibernate extends DaoHibernate<SituacaoMobiliarioAlvaraEntity, Long> implements RepositorySituacaoMobiliarioAlvara {

	private static final long serialVersionUID = 71428518840559832L;

	public DaoSituacaoMobiliarioAlvaraHibernate() {
			super(SituacaoMobiliarioAlvaraEntity.class);
	}

	@Override
	public List<SituacaoMobiliarioAlvaraEntity> findSituacaoMobiliarioAlvaraByDescricao(String descricao) {		
		DetachedCriteria criteria = DetachedCriteria.forClass(SituacaoMobiliarioAlvaraEntity.class);
		
		// A null or blank descricao skips the filter, so every row comes back, still sorted.
		if (StringUtils.isNotBlank(descricao)) {
			// Case-insensitive substring match: a descricao of "baix" matches "Baixado" as well as
			// "BAIXA PARCIAL".
			criteria = criteria.add(Restrictions.ilike("descricao", descricao,MatchMode.ANYWHERE));
		}
		
		// The ascending order on descricao is applied whether or not the filter was added.
		criteria = criteria.addOrder(Order.asc("descricao"));
		
		return findByCriteria(criteria);
	}	
}
