/*
 * Lists and fetches RedeSim document situations through Hibernate Criteria. One method loads a
 * single row by code. The other builds a query from whichever filter fields are filled in and
 * sorts the result by code. The constructor hands the superclass the ALVARAONLINE module and the
 * "situacaoDocRedeSim" name together with the entity class.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.portalarrecadacao.domain.SituacaoDocRedeSimEntity;
import br.com.ralronex.portalarrecadacao.filter.FiltroSituacaoDocumentoPorSituacaoLaudo;
import br.com.ralronex.portalarrecadacao.repository.RepositorySituacaoDocRedeSim;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.util.math.EloNumberUtils;
import br.com.ralronex.util.sql.Modulo;
import br.com.ralronex.util.string.EloStringUtils;

import java.util.List;
import java.util.Objects;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositorySituacaoDocRedeSim")
public class DaoSituacaoDocRedeSimHibernate
		extends DaoSequenciaHibernate<SituacaoDocRedeSimEntity, Long>
		implements RepositorySituacaoDocRedeSim {
	private static final long serialVersionUID = 1L;
	
	public DaoSituacaoDocRedeSimHibernate() {
		super(SituacaoDocRedeSimEntity.class, Modulo.ALVARAONLINE, "situacaoDocRedeSim");
	}
	
	@Override
	public SituacaoDocRedeSimEntity getSituacaoByCodigo(Long codigo) {
		DetachedCriteria criteria = DetachedCriteria.forClass(SituacaoDocRedeSimEntity.class);
		// The code is matched against the situacaoDocRedeSim property, the same property the list
		// query sorts on.
		criteria.add(Restrictions.eq("situacaoDocRedeSim", codigo));
		return findByCriteriaUnique(criteria);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<SituacaoDocRedeSimEntity> buscarSituacoesDocRedeSim(FiltroSituacaoDocumentoPorSituacaoLaudo filtro) {
		DetachedCriteria criteria = DetachedCriteria.forClass(SituacaoDocRedeSimEntity.class);
		
		// The filter must not be null, because its getters are called with no check. Restrictions
		// added below are combined with AND, and when none applies the query has no restriction.
		// The description match ignores case and looks for the text anywhere, so "pend" matches
		// "Pendente".
		if(EloStringUtils.isEmpty(filtro.getDescricao()) == false) {
			criteria.add(Restrictions.ilike("descricao", filtro.getDescricao(), MatchMode.ANYWHERE));
		}
		
		// The code restriction is added only when EloNumberUtils.isBiggerThanZero accepts the
		// filter's code.
		if(EloNumberUtils.isBiggerThanZero(filtro.getCodigoSituacao())) {
			criteria.add(Restrictions.eq("situacaoDocRedeSim", filtro.getCodigoSituacao()));
		}
		
		if(Objects.isNull(filtro.getSituacaoLaudo()) == false) {
			// The situacaoLaudo property is compared with the code taken from the filter's nested
			// object, not with the object itself.
			criteria.add(Restrictions.eq("situacaoLaudo", filtro.getSituacaoLaudo().getCodigo()));
		}
		
		criteria.addOrder(Order.asc("situacaoDocRedeSim"));
		return findByCriteria(criteria);
	}
}
