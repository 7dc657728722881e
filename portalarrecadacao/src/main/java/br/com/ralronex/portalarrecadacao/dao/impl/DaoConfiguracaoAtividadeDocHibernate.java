/*
 * Reads and saves document configurations of activities for the alvará online module. Three
 * finders filter ConfiguracaoAtividadeDocumentoEntity by the id of its owning configuration, and
 * two of them also by tipo; all run through the inherited findByCriteria. Saving goes through the
 * entity's validation first. The superclass receives the module and a name string at construction.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.exception.common.ValidacaoException;
import br.com.ralronex.portalarrecadacao.dao.DaoConfiguracaoAtividadeDoc;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.exception.AtividadeNaoConfiguradaException;
import br.com.ralronex.portalarrecadacao.repository.RepositoryConfiguracaoAtividadeDoc;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeDocumentoEntity;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeEntity;
import br.com.ralronex.tributacao.enumerator.TipoConfiguracaoAtividadeDocEnum;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.sql.Modulo;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

/**
 * Classe de implementação da camada de DAO para entidade
 * <code>ConfiguracaoAtividadeDocumentoEntity</code>
 * 
 * @see DaoConfiguracaoAtividadeDoc
 *
 */
@Repository("repositoryConfiguracaoAtividadeDoc")
public class DaoConfiguracaoAtividadeDocHibernate extends
		DaoSequenciaHibernate<ConfiguracaoAtividadeDocumentoEntity, Long> implements DaoConfiguracaoAtividadeDoc,
		RepositoryConfiguracaoAtividadeDoc {

	/**
	 * Serial Version UID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Construtor padrão.
	 */
	public DaoConfiguracaoAtividadeDocHibernate() {
		// DaoConfiguracaoAtividadeDocumentoHibernate maps this same entity but passes a different
		// name string to this superclass constructor.
		super(ConfiguracaoAtividadeDocumentoEntity.class, Modulo.ALVARAONLINE, "configuracaoAtividadeDoc");
	}

	@Override
	public List<ConfiguracaoAtividadeDocumentoEntity> findByIdConfiguracaoAtividadeAndTipo(
			ConfiguracaoAtividadeEntity configuracaoAtividade, TipoConfiguracaoAtividadeDocEnum tipo) {

		DetachedCriteria criteria = DetachedCriteria.forClass(ConfiguracaoAtividadeDocumentoEntity.class);
		// Filters on the owning configuration's id, so configuracaoAtividade must be non-null; a
		// configuration with a null id is compared as given.
		criteria.add(Restrictions.eq("configuracaoAtividade.idConfiguracaoAtividade",
				configuracaoAtividade.getIdConfiguracaoAtividade()));
		criteria.add(Restrictions.eq("tipo", tipo));

		return findByCriteria(criteria);
	}

	@Override
	public List<ConfiguracaoAtividadeDocumentoEntity> findByIdConfiguracaoAtividade(
			ConfiguracaoAtividadeEntity configuracaoAtividade) {

		DetachedCriteria criteria = DetachedCriteria.forClass(ConfiguracaoAtividadeDocumentoEntity.class);
		criteria.add(Restrictions.eq("configuracaoAtividade.idConfiguracaoAtividade",
				configuracaoAtividade.getIdConfiguracaoAtividade()));

		return findByCriteria(criteria);
	}

	@Override
	public ConfiguracaoAtividadeDocumentoEntity saveWithValidation(ConfiguracaoAtividadeDocumentoEntity config)
			throws ValidacaoException {

		// validar runs before the save. If it throws, save is never reached and this method
		// persists nothing.
		config.validar();
		return super.save(config);
	}

	@Override
	public boolean possuiDocumentoParaAtividade(SolicitacaoAlvaraAtividadeEntity atividade,
			TipoConfiguracaoAtividadeDocEnum tipo) throws AtividadeNaoConfiguradaException {

		DetachedCriteria criteria = DetachedCriteria.forClass(ConfiguracaoAtividadeDocumentoEntity.class);
		// The configuration is reached through the activity request, so atividade and its
		// getConfiguracaoAtividade() must both be non-null here.
		criteria.add(Restrictions.eq("configuracaoAtividade.idConfiguracaoAtividade",
				atividade.getConfiguracaoAtividade().getIdConfiguracaoAtividade()));
		criteria.add(Restrictions.eq("tipo", tipo));

		// Only existence matters. Any document row for the configuration and tipo gives true; an
		// empty or absent result gives false.
		return !EloListUtils.safeIsEmpty(findByCriteria(criteria));
	}

}
