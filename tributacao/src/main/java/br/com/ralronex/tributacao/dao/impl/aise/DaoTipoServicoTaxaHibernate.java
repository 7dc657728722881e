/*
 * Gives Hibernate-backed storage for TipoServicoTaxaEntity under the Spring bean name
 * "repositoryTipoServicoTaxa". It builds filtered, description-ordered searches as detached
 * criteria, and passes save and remove straight to the inherited DAO. New codes come from a
 * sequence counter kept per fiscal year.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.domain.aise.TipoServicoTaxaEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryTipoServicoTaxa;
import br.com.ralronex.util.math.EloNumberUtils;
import br.com.ralronex.util.sql.Modulo;
import br.com.ralronex.util.string.EloStringUtils;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositoryTipoServicoTaxa")
public class DaoTipoServicoTaxaHibernate extends DaoSequenciaHibernate<TipoServicoTaxaEntity, Long> implements RepositoryTipoServicoTaxa {

	
	private static final long serialVersionUID = 5787882555933194860L;

	public DaoTipoServicoTaxaHibernate() {
		super(TipoServicoTaxaEntity.class);
	}

	@Override
	public List<TipoServicoTaxaEntity> carregaListaTipoServicoTaxa(Long taxaCod, Long exercicio, String taxaDesc) {
		DetachedCriteria criteria = DetachedCriteria.forClass(TipoServicoTaxaEntity.class);
		// A code or year filter is added only when EloNumberUtils reports it bigger than zero, so
		// null or zero means "any value" rather than matching zero.
		if(EloNumberUtils.isBiggerThanZero(taxaCod)) {
			criteria.add(Restrictions.eq("id.tipoServicoTaxa", taxaCod));
		}
		if(EloNumberUtils.isBiggerThanZero(exercicio)) {
			criteria.add(Restrictions.eq("id.exercicio", exercicio));
		}		
		if(!EloStringUtils.isEmpty(taxaDesc)) {
			// The description filter is a case-insensitive substring match, so "agua" also finds
			// "Taxa de Água Potável" if the accents match.
			criteria.add(Restrictions.ilike("descricao", taxaDesc, MatchMode.ANYWHERE));
		}
		// Results always come sorted by description ascending.
		criteria.addOrder(Order.asc("descricao"));
		return findByCriteria(criteria);
	}

	@Override
	public TipoServicoTaxaEntity saveOrUpdate(TipoServicoTaxaEntity instance) {
		return super.saveOrUpdate(instance);
	}

	@Override
	public void remove(TipoServicoTaxaEntity instance) {
		super.remove(instance);
	}

	@Override
	public Long getSequence(String exercicio) {
		// The counter is keyed by the ALVARAONLINE module, the name "tipoServicoTaxa" and the year
		// text, so each year numbers its own codes.
		return getSequence(Modulo.ALVARAONLINE, "tipoServicoTaxa", String.valueOf(exercicio));
	}	
	
}
