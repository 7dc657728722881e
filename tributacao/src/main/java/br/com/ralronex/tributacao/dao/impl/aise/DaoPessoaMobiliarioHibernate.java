/*
 * Hibernate repository for the kinds of person in the mobiliario register. It loads every kind, or
 * only those whose codes are given, and both results are sorted by code.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.aise.PessoaMobiliarioEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryPessoaMobiliario;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositoryPessoaMobiliario")
public class DaoPessoaMobiliarioHibernate extends DaoHibernate<PessoaMobiliarioEntity, Long> implements RepositoryPessoaMobiliario {

	private static final long serialVersionUID = 1L;

	public DaoPessoaMobiliarioHibernate() {
		super(PessoaMobiliarioEntity.class);
	}

	@Override
	public List<PessoaMobiliarioEntity> carregaListaTipoPessoaMobiliario() {
		DetachedCriteria criteria = DetachedCriteria.forClass(PessoaMobiliarioEntity.class)
				.addOrder(Order.asc("pessoaMobiliario"));
		return findByCriteria(criteria);
	}

	@Override
	public List<PessoaMobiliarioEntity> carregaListaTipoPessoaPorCodigo(Long[] codigos) {
		// No codes match no kind of person.
		if (codigos == null || codigos.length == 0) {
			// Returning early skips the query, so no IN restriction is built over an empty array.
			return new ArrayList<>();
		}
		DetachedCriteria criteria = DetachedCriteria.forClass(PessoaMobiliarioEntity.class)
				.add(Restrictions.in("pessoaMobiliario", codigos))
				.addOrder(Order.asc("pessoaMobiliario"));
		return findByCriteria(criteria);
	}

}
