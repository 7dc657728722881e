/*
 * Loads one DebitoParcelaEntity by its idDebitoParcela property through a criteria query run by
 * the inherited findByCriteriaUnique.
 */
package br.com.ralronex.tributacao.dao.impl.iss;

import br.com.ralronex.tributacao.dao.impl.aise.DaoDebitoParcelaHibernate;
import br.com.ralronex.tributacao.domain.aise.DebitoParcelaEntity;
import br.com.ralronex.tributacao.repository.iss.RepositoryDebitoParcelaAiseIss;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositoryDebitoParcelaAiseIss")
public class DaoDebitoParcelaAiseIssHibernate extends DaoDebitoParcelaHibernate implements RepositoryDebitoParcelaAiseIss {
	
	private static final long serialVersionUID = 1L;
	
	@Override
	public DebitoParcelaEntity loadByIdDebitoParcela(Long idDebitoParcela) {
		
		// The id is matched as an ordinary property, not as the entity identifier.
		DetachedCriteria criteria = DetachedCriteria.forClass(DebitoParcelaEntity.class, "dp")
				.add(Restrictions.eq("idDebitoParcela", idDebitoParcela));
		
		return findByCriteriaUnique(criteria);
	}

}
