/*
 * Looks up a ClassificacaoMobiliarioEntity by a code value with one Hibernate criteria query,
 * while the other persistence operations come from DaoHibernate with a Long key. The Spring bean
 * name is set explicitly, so the repository can be injected by that name.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.aise.ClassificacaoMobiliarioEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryClassificacaoMobiliario;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositoryClassificacaoMobiliario")
@SuppressWarnings("all")
public class DaoClassificacaoMobiliarioHibernate extends DaoHibernate<ClassificacaoMobiliarioEntity, Long> implements RepositoryClassificacaoMobiliario {

	private static final long serialVersionUID = -7046561813754445955L;

	public DaoClassificacaoMobiliarioHibernate() {
		super(ClassificacaoMobiliarioEntity.class);
	}

	@Override
	public ClassificacaoMobiliarioEntity recuperarClassificacaoMobiliario(Long codigoClassificacao) {
		// The argument is matched against the classificacaoMobiliario property.
		DetachedCriteria criteria = DetachedCriteria.forClass(ClassificacaoMobiliarioEntity.class).add(Restrictions.eq("classificacaoMobiliario", codigoClassificacao));
		// The query has no order or paging, so it depends on the code matching at most one row.
		return findByCriteriaUnique(criteria);
	}

}
