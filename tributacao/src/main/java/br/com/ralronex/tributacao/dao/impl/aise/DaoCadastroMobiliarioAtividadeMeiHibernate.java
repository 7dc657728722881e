/*
 * Hibernate repository for MEI activity rows that provides two operations: new ids from a named
 * sequence in the TRIBUTOS module, and the list of rows belonging to one mobiliary register.
 * Generic persistence comes from DaoSequenciaHibernate, bound to the entity class in the
 * constructor.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioAtividadeMeiEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroMobiliarioAtividadeMei;
import br.com.ralronex.util.sql.Modulo;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositoryCadastroMobiliarioAtividadeMei")
public class DaoCadastroMobiliarioAtividadeMeiHibernate
		extends DaoSequenciaHibernate<CadastroMobiliarioAtividadeMeiEntity, Long>
		implements RepositoryCadastroMobiliarioAtividadeMei {

	private static final long serialVersionUID = 1L;

	public DaoCadastroMobiliarioAtividadeMeiHibernate() {
		super(CadastroMobiliarioAtividadeMeiEntity.class);
	}

	@Override
	public Long getSequenceCadastroMobiliarioAtividadeMei() {
		// Delegates to the inherited getSequence with a fixed module and sequence name, so callers
		// need neither value.
		return super.getSequence(Modulo.TRIBUTOS, "mobiliarioatividademei");
	}

	@Override
	public List<CadastroMobiliarioAtividadeMeiEntity> pesquisaPorCadastroMobiliario(
			CadastroMobiliarioEntity cadastroMobiliario) {
		DetachedCriteria criteria = DetachedCriteria.forClass(CadastroMobiliarioAtividadeMeiEntity.class);
		// Compares the association object itself, which Hibernate turns into a comparison on the
		// register's identifier.
		criteria.add(Restrictions.eq("cadastroMobiliario", cadastroMobiliario));
		return findByCriteria(criteria);
	}

}
