/*
 * Finds the CnaePerimetro whose associated cnae has the given codigo, joining through the "cnae"
 * association under the alias "c".
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.portalarrecadacao.dao.DaoCnaePerimetro;
import br.com.ralronex.portalarrecadacao.domain.CnaePerimetroEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryCnaePerimetro;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositoryCnaePerimetro")
public class DaoCnaePerimetroHibernate extends DaoSequenciaHibernate<CnaePerimetroEntity, Long> implements DaoCnaePerimetro, RepositoryCnaePerimetro {

	private static final long serialVersionUID = 1L;

	public DaoCnaePerimetroHibernate() {
		super(CnaePerimetroEntity.class);
	}

	@Override
	public CnaePerimetroEntity getCnaePorCodigo(String codigoCnae) {

		DetachedCriteria criteria = DetachedCriteria.forClass(CnaePerimetroEntity.class);
		// createAlias makes an inner join, so CnaePerimetro rows without a cnae can never match.
		criteria.createAlias("cnae", "c");
		criteria.add(Restrictions.eq("c.codigo", codigoCnae));

		// The lookup expects at most one CnaePerimetro for each cnae codigo.
		return findByCriteriaUnique(criteria);

	}

}
