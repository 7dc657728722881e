/*
 * Loads the document configurations for a batch of requested activities in one query. It collects
 * each activity's code as a Long and joins each document to its configuracaoAtividade under alias
 * config. It keeps the rows whose config.idAtividade is in the collected list.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryConfiguracaoAtividadeDocumento;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeDocumentoEntity;
import br.com.ralronex.util.sql.Modulo;

import com.google.common.collect.Lists;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositoryConfiguracaoAtividadeDocumento")
public class DaoConfiguracaoAtividadeDocumentoHibernate extends
		DaoSequenciaHibernate<ConfiguracaoAtividadeDocumentoEntity, Long> implements
		RepositoryConfiguracaoAtividadeDocumento {

	/**
	 * serialVersionUID da classe.
	 */
	private static final long serialVersionUID = 2838091209215773902L;

	/**
	 * Construtor padrão.
	 */
	public DaoConfiguracaoAtividadeDocumentoHibernate() {
		super(ConfiguracaoAtividadeDocumentoEntity.class, Modulo.ALVARAONLINE, "configAtividadeDocumento");
	}

	@Override
	public List<ConfiguracaoAtividadeDocumentoEntity> carregarListaTiposDocumentoPorAtividade(
			List<SolicitacaoAlvaraAtividadeEntity> atividades) {
		List<Long> codigosAtividade = Lists.newArrayList();

		// Each code goes through Long.valueOf, so it must convert to a Long. Duplicate codes are
		// kept in the list.
		atividades.stream().forEach(atv -> codigosAtividade.add(Long.valueOf(atv.getCodigoAtividade())));

		DetachedCriteria criteria = DetachedCriteria.forClass(ConfiguracaoAtividadeDocumentoEntity.class);
		criteria.createAlias("configuracaoAtividade", "config");
		// Activities with codes 10 and 20 give config.idAtividade in (10, 20), so documents of
		// every matching configuration come back together in one list.
		criteria.add(Restrictions.in("config.idAtividade", codigosAtividade));

		return findByCriteria(criteria);
	}
}
