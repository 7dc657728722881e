/*
 * Spring repository for NaturezaJuridicaEntity records on the generic DaoHibernate base. findById
 * is a plain call to the base load, while the filtered search builds a Hibernate DetachedCriteria
 * from the optional filter fields and runs it through the base findByCriteria.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.aise.NaturezaJuridicaEntity;
import br.com.ralronex.tributacao.filter.FiltroTipoPessoaNaturezaJuridica;
import br.com.ralronex.tributacao.repository.aise.RepositoryNaturezaJuridica;
import br.com.ralronex.util.string.EloStringUtils;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository( "repositoryNaturezaJuridicaHibernate" )
public class DaoNaturezaJuridicaHibernate extends DaoHibernate<NaturezaJuridicaEntity, Long> implements RepositoryNaturezaJuridica {

	private static final long serialVersionUID = -7046561813754445955L;

	public DaoNaturezaJuridicaHibernate() {
		super(NaturezaJuridicaEntity.class);
	}
	
	@Override
	public NaturezaJuridicaEntity findById(Long id) {
		return load(id);
	}

	@Override
	public List<NaturezaJuridicaEntity> buscarListaNaturezaJuridicaComFiltro(FiltroTipoPessoaNaturezaJuridica filtro) {
		// The order on descricao is added before any restriction, so results are sorted ascending
		// even when the filter adds none.
		DetachedCriteria criteria = DetachedCriteria
				.forClass(NaturezaJuridicaEntity.class)
				.addOrder(Order.asc("descricao"));
		
		// filtro itself must not be null, since its getters are called without a check.
		if( ! EloStringUtils.isEmpty(filtro.getDescricao()) ) {
			// ilike with MatchMode.ANYWHERE is a case-insensitive substring match, so "soc" also
			// matches "SOC" in the middle of a description.
			criteria.add( Restrictions.ilike("descricao", filtro.getDescricao(), MatchMode.ANYWHERE) );
		}
		
		// A null pessoaMobiliario adds no restriction; with both fields empty, every record is
		// returned in order.
		if( filtro.getPessoaMobiliario() != null ) {
			criteria.add( Restrictions.eq("idPessoaMobiliario", filtro.getPessoaMobiliario() ) );
		}
		
		return findByCriteria( criteria );
	}
}
