/*
 * Fetches the special-hours configuration of one activity. The single finder filters
 * ConfiguracaoHorarioEspecialAtividadeEntity on the idAtividade part of its composite id. It
 * returns the unique match through the inherited DaoHibernate finder.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.portalarrecadacao.dao.DaoConfiguracaoHorarioEspecialAtividade;
import br.com.ralronex.portalarrecadacao.repository.RepositoryConfiguracaoHorarioEspecialAtividade;
import br.com.ralronex.tributacao.domain.aise.AtividadeEntity;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoHorarioEspecialAtividadeEntity;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

/**
 * DAO para ConfiguracaoAtividadeHorarioEspecial.
 * 
 *
 */
@Repository("repositoryConfiguracaoHorarioEspecialAtividade")
public class DaoConfiguracaoAtividadeHorarioEspecialHibernate extends
		DaoHibernate<ConfiguracaoHorarioEspecialAtividadeEntity, Long> implements
		DaoConfiguracaoHorarioEspecialAtividade, RepositoryConfiguracaoHorarioEspecialAtividade {

	/**
	 * Serial Version UID padrão.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Construtor padrão.
	 */
	public DaoConfiguracaoAtividadeHorarioEspecialHibernate() {
		super(ConfiguracaoHorarioEspecialAtividadeEntity.class);
	}

	@SuppressWarnings("unchecked")
	@Override
	public ConfiguracaoHorarioEspecialAtividadeEntity getConfiguracaoHorarioEspecialAtividade(AtividadeEntity atividade) {

		DetachedCriteria criteria = DetachedCriteria.forClass(ConfiguracaoHorarioEspecialAtividadeEntity.class);
		// The AtividadeEntity itself, not a numeric id, is compared with id.idAtividade. That key
		// part therefore holds the association, and Hibernate matches on the activity's
		// identifier.
		criteria.add(Restrictions.eq("id.idAtividade", atividade));
		return findByCriteriaUnique(criteria);
	}

}
