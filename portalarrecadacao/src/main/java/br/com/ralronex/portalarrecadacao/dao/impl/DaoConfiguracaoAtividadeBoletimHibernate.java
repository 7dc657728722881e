/*
 * Looks up the boletim configuration row that ties an activity configuration to one answer of an
 * identification model. The single query filters on the configuration and on three nested levels
 * of the modeloResposta composite key, each read from the modeloIdentificacao argument. It returns
 * the unique match through the inherited finder.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.portalarrecadacao.domain.ConfiguracaoAtividadeBoletimEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryConfiguracaoAtividadeBoletim;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeEntity;
import br.com.ralronex.tributacao.domain.aise.ModeloIdentificacaoEntity;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositoryConfiguracaoAtividadeBoletim")
public class DaoConfiguracaoAtividadeBoletimHibernate extends DaoHibernate<ConfiguracaoAtividadeBoletimEntity, Long>
		implements RepositoryConfiguracaoAtividadeBoletim {

	private static final long serialVersionUID = 1L;

	/**
	 * Construtor padrão.
	 */
	public DaoConfiguracaoAtividadeBoletimHibernate() {
		super(ConfiguracaoAtividadeBoletimEntity.class);
	}

	@Override
	public ConfiguracaoAtividadeBoletimEntity recuperarConfiguracaoAtividadeBoletim(
			ConfiguracaoAtividadeEntity configuracaoAtividade, ModeloIdentificacaoEntity modeloIdentificacao) {

		DetachedCriteria criteria = DetachedCriteria.forClass(ConfiguracaoAtividadeBoletimEntity.class);
		criteria.add(Restrictions.eq("configuracaoAtividade", configuracaoAtividade));
		// The modelo, modeloGrupo and modeloCampo are all read through
		// modeloIdentificacao.getModeloResposta().getId(). That answer and each nested id must be
		// non-null, or the getter chain throws NullPointerException before any query runs.
		criteria.add(Restrictions.eq("modeloResposta.id.modeloCampo.id.modeloGrupo.id.modelo", modeloIdentificacao
				.getModeloResposta().getId().getModeloCampo().getId().getModeloGrupo().getId().getModelo()));
		criteria.add(Restrictions.eq("modeloResposta.id.modeloCampo.id.modeloGrupo",
				modeloIdentificacao.getModeloResposta().getId().getModeloCampo().getId().getModeloGrupo()));
		criteria.add(Restrictions.eq("modeloResposta.id.modeloCampo",
				modeloIdentificacao.getModeloResposta().getId().getModeloCampo()));

		return findByCriteriaUnique(criteria);
	}

}
