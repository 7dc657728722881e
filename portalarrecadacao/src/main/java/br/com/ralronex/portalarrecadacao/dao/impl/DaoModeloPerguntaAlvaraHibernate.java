/*
 * Looks up the question code stored for a given parameter, using a Hibernate criteria query over
 * ModeloPerguntaAlvaraEntity that selects only that one column. The bean is registered as
 * repositoryModeloPerguntaAlvara and takes its query helpers from DaoSequenciaHibernate.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.portalarrecadacao.dao.DaoModeloPerguntaAlvara;
import br.com.ralronex.portalarrecadacao.domain.ModeloPerguntaAlvaraEntity;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroPerguntaAlvaraEnum;
import br.com.ralronex.portalarrecadacao.repository.RepositoryModeloPerguntaAlvara;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.Transformers;
import org.springframework.stereotype.Repository;

@Repository("repositoryModeloPerguntaAlvara")
public class DaoModeloPerguntaAlvaraHibernate extends DaoSequenciaHibernate<ModeloPerguntaAlvaraEntity, Long>
		implements DaoModeloPerguntaAlvara, RepositoryModeloPerguntaAlvara {

	private static final long serialVersionUID = 1L;

	public DaoModeloPerguntaAlvaraHibernate() {
		super(ModeloPerguntaAlvaraEntity.class);
	}

	@Override
	public Long getCodigoPergunta(ParametroPerguntaAlvaraEnum param) {
		DetachedCriteria criteria = DetachedCriteria.forClass(ModeloPerguntaAlvaraEntity.class);
		// Matches on the enum constant's name, so a null param throws before any query runs, and
		// the stored parametro text must equal the constant's Java name exactly.
		criteria.add(Restrictions.eq("parametro", param.name()));
		// Only codigoPergunta is selected and copied by alias into a new entity, so every other
		// field of the returned object stays unset.
		criteria.setProjection(Projections.projectionList().add(Projections.property("codigoPergunta"), "codigoPergunta"))
				.setResultTransformer(Transformers.aliasToBean(ModeloPerguntaAlvaraEntity.class));
		ModeloPerguntaAlvaraEntity modelo = findByCriteriaUniqueAny(criteria);
		// No matching row gives a null code rather than an exception.
		return modelo != null ? modelo.getCodigoPergunta() : null;
	}

}
