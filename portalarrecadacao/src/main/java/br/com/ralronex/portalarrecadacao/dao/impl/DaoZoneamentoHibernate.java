/*
 * Manages ZoneamentoPermitidoEntity entries, which link an activity configuration to a zoning, and
 * also reads plain ZoneamentoEntity rows. Callers can list the entries of one configuration, list
 * every zoning, and check whether a configuration and zoning pair is already stored. Ids for new
 * entries come from the zoneamentoPermitido sequence of the ALVARAONLINE module.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.portalarrecadacao.domain.ZoneamentoPermitidoEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryZoneamento;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeEntity;
import br.com.ralronex.tributacao.domain.aise.ZoneamentoEntity;
import br.com.ralronex.util.sql.Modulo;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

/**
 * 
 *         
 *         A classe {@link DaoZoneamentoHibernate} implementa os métodos de {@link RepositoryZoneamento} 
 */
@Repository("repositoryZoneamento")
public class DaoZoneamentoHibernate extends DaoSequenciaHibernate<ZoneamentoPermitidoEntity, Long>
		implements RepositoryZoneamento {

	private static final long serialVersionUID = 3133576522108237065L;

	public DaoZoneamentoHibernate() {
		super(ZoneamentoPermitidoEntity.class);
	}

	/**
	 * Descrição: Carrega uma lista de {@link ZoneamentoPermitidoEntity}
	 * pela CONFIGURACAOATIVIDADE.
	 * 
	 * @param configuracaoAtividade
	 * 
	 * @return List<ZoneamentoPermitidoEntity>
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<ZoneamentoPermitidoEntity> carregarZoneamentosPermitidos(final ConfiguracaoAtividadeEntity configuracaoAtividade) {
		// The configuration is compared as an entity, so only entries linked to that
		// configuration's id are returned.
		final DetachedCriteria criteria = DetachedCriteria.forClass(ZoneamentoPermitidoEntity.class).add(Restrictions
				.eq("configuracaoAtividade", configuracaoAtividade));

		return findByCriteria(criteria);
	}

	/**
	 * Descrição: Carrega uma lista de {@link ZoneamentoEntity} 
	 * 
	 * @return List<ZoneamentoEntity>
	 */
	@Override
	public List<ZoneamentoEntity> carregarTodosZoneamentos() {
		// No restriction is added, so every ZoneamentoEntity row is returned; the Any variant is
		// used because this queries a type other than ZoneamentoPermitidoEntity.
		return findByCriteriaAny(DetachedCriteria.forClass(ZoneamentoEntity.class));
	}

	@Override
	public boolean zoneamentoNaoCadastrado(final ZoneamentoPermitidoEntity zoneamentoPermitido) {
		DetachedCriteria criteria = DetachedCriteria.forClass(ZoneamentoPermitidoEntity.class);
		criteria.add(Restrictions.eq("configuracaoAtividade", zoneamentoPermitido.getConfiguracaoAtividade()));
		criteria.add(Restrictions.eq("zoneamento", zoneamentoPermitido.getZoneamento()));
		// Returns true when no entry links this configuration to this zoning. For example, if
		// configuration 10 is already paired with the given zoning, a row is found and the method
		// yields false.
		return findByCriteriaUnique(criteria) == null;
	}

	@Override
	public Long getSequence() {
		// The module and the name zoneamentoPermitido together select which sequence supplies ids
		// for new entries.
		return super.getSequence(Modulo.ALVARAONLINE,"zoneamentoPermitido");
	}

}
