/*
 * Looks up alvará parameter rows that depend on the natureza of a solicitação and its tipo de
 * inscrição. A row is found by three keys: the natureza code, the tipo de inscrição id and the
 * parameter enum. The list version runs that single-row query once for each natureza of a
 * solicitação. Every query in it uses the solicitação's own tipo de inscrição and collects the
 * rows that exist.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.portalarrecadacao.domain.NaturezaSolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraNaturezaEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraNaturezaEnum;
import br.com.ralronex.portalarrecadacao.repository.RepositoryParametroAlvaraNatureza;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

/**
 * Registered under the bean name "repositoryParametroAlvaraNatureza".
 */
@Repository("repositoryParametroAlvaraNatureza")
public class DaoParametroAlvaraNaturezaHibernate extends DaoHibernate<ParametroAlvaraNaturezaEntity, Long> implements RepositoryParametroAlvaraNatureza {
	
	private static final long serialVersionUID = 1L;

	public DaoParametroAlvaraNaturezaHibernate() {
		super(ParametroAlvaraNaturezaEntity.class);
	}

	@Override
	public ParametroAlvaraNaturezaEntity getParametroAlvaraNatureza(NaturezaSolicitacaoAlvaraEntity natureza, 
			ParametroAlvaraNaturezaEnum param, TipoInscricaoAlvaraEntity tipoInscricao) {
		DetachedCriteria criteria = DetachedCriteria.forClass(ParametroAlvaraNaturezaEntity.class);
		// Matches on the natureza code and tipo id, not on whole entities. natureza and
		// tipoInscricao are dereferenced here, so neither may be null.
		criteria.add(Restrictions.eq("naturezaSolicitacao.naturezaSolicitacao", natureza.getNaturezaSolicitacao()));
		criteria.add(Restrictions.eq("tipoInscricao.idTipoInscricaoAlvara", tipoInscricao.getIdTipoInscricaoAlvara()));
		criteria.add(Restrictions.eq("parametro", param));
		return findByCriteriaUnique(criteria);
	}

	@Override
	public List<ParametroAlvaraNaturezaEntity> getParametrosAlvaraNatureza(SolicitacaoAlvaraEntity solicitacao, ParametroAlvaraNaturezaEnum param) {
		ParametroAlvaraNaturezaEntity resultado;
		List<ParametroAlvaraNaturezaEntity> parametros = new ArrayList<>();
		// One query runs per natureza, so a solicitação with three naturezas issues three queries.
		// With no naturezas, no query runs and an empty list is returned.
		for (NaturezaSolicitacaoAlvaraEntity natureza : solicitacao.getNaturezas()) {
			DetachedCriteria criteria = DetachedCriteria.forClass(ParametroAlvaraNaturezaEntity.class);
			criteria.add(Restrictions.eq("naturezaSolicitacao.naturezaSolicitacao", natureza.getNaturezaSolicitacao()));
			// The tipo de inscrição comes from the solicitação, so it is the same for every
			// natureza in the loop.
			criteria.add(Restrictions.eq("tipoInscricao.idTipoInscricaoAlvara", solicitacao.getTipoDeInscricao().getIdTipoInscricaoAlvara()));
			criteria.add(Restrictions.eq("parametro", param));
			// resultado is overwritten on each pass and is only read by the null check that
			// follows.
			resultado = findByCriteriaUnique(criteria);
			// A natureza with no matching row is skipped. The list can therefore be shorter than
			// the naturezas and is empty when none match.
			if(resultado != null) {
				parametros.add(resultado);
			}
		}
		return parametros;
	}

}
