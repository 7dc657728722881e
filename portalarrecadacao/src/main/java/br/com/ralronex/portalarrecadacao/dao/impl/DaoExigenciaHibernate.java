/*
 * Manages the requirements (exigências) attached to an activity configuration. Every query
 * restricts on configuracaoAtividade. One returns only each row's tipoExigencia, one returns the
 * full rows, and exigenciaNaoCadastrada checks whether a configuration already has a given
 * requirement type. getSequence supplies ids from the exigencia sequence of the ALVARAONLINE
 * module.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.portalarrecadacao.domain.ExigenciaEntity;
import br.com.ralronex.portalarrecadacao.domain.TipoExigenciaEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryExigencia;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeEntity;
import br.com.ralronex.util.sql.Modulo;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositoryExigencia")
public class DaoExigenciaHibernate extends DaoSequenciaHibernate<ExigenciaEntity, Long> implements RepositoryExigencia {

	private static final long serialVersionUID = -8153096470873396444L;

	public DaoExigenciaHibernate() {
		super(ExigenciaEntity.class);
	}

	@Override
	public List<TipoExigenciaEntity> buscarTiposExigencia(ConfiguracaoAtividadeEntity configuracaoAtividade) {
		DetachedCriteria criteria = DetachedCriteria.forClass(ExigenciaEntity.class);
		criteria.add(Restrictions.eq("configuracaoAtividade", configuracaoAtividade));
		// With this projection each result element is the row's tipoExigencia value rather than
		// the ExigenciaEntity. No distinct is applied, so a type held by two rows appears twice in
		// the list.
		criteria.setProjection(Projections.property("tipoExigencia"));
		return findByCriteriaAny(criteria);
	}

	@Override
	public List<ExigenciaEntity> consultarExigenciasPorConfiguracaoAtividade(ConfiguracaoAtividadeEntity configuracaoAtividade) {
		DetachedCriteria criteria = DetachedCriteria.forClass(ExigenciaEntity.class);
		criteria.add(Restrictions.eq("configuracaoAtividade", configuracaoAtividade));
		// Full rows for the configuration are returned without any ordering.
		return findByCriteriaAny(criteria);
	}

	@Override
	public boolean exigenciaNaoCadastrada(ExigenciaEntity exigencia) {
		DetachedCriteria criteria = DetachedCriteria.forClass(ExigenciaEntity.class);
		criteria.add(Restrictions.eq("configuracaoAtividade", exigencia.getConfiguracaoAtividade()));
		// The requirement type is checked together with the configuration. The method returns true
		// only when that configuration has no row for the type, so a duplicate pair yields false.
		criteria.add(Restrictions.eq("tipoExigencia", exigencia.getTipoExigencia()));
		ExigenciaEntity exig = findByCriteriaUnique(criteria);
		return (exig == null);
	}

	@Override
	public Long getSequence() {
		return super.getSequence(Modulo.ALVARAONLINE, "exigencia");
	}
	
}
