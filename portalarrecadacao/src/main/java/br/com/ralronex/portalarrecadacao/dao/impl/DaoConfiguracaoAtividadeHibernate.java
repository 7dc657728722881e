/*
 * Answers permission and lookup questions about an activity configuration: whether an eixo or a
 * zoning is allowed, which exigências and prohibitions apply, and which configuration belongs to
 * an activity and tipo. Most methods build HQL that joins the related entity to its
 * configuracaoAtividade, bind the configuration id and run it through EloSqlUtils.createQuery. The
 * last lookup uses criteria through the inherited finder. The eixo and zoning methods return false
 * or null without querying when the configuration or its id is missing; the exigência and
 * prohibition lookups have no such guard.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.portalarrecadacao.dao.DaoConfiguracaoAtividade;
import br.com.ralronex.portalarrecadacao.domain.ExigenciaEntity;
import br.com.ralronex.portalarrecadacao.domain.ProibicaoAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.ZoneamentoPermitidoEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryConfiguracaoAtividade;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioTestadaEntity;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeEntity;
import br.com.ralronex.tributacao.domain.aise.EixoEntity;
import br.com.ralronex.tributacao.enumerator.TipoAtividadeEnum;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.sql.EloSqlUtils;
import br.com.ralronex.util.sql.Modulo;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

/**
 * DAO que implementa a interface RepositoryConfiguracaoAtividade
 * utilizando o framework Hibernate.
 *
 */
@Repository("repositoryConfiguracaoAtividade")
public class DaoConfiguracaoAtividadeHibernate extends DaoSequenciaHibernate<ConfiguracaoAtividadeEntity, Long>
		implements RepositoryConfiguracaoAtividade, DaoConfiguracaoAtividade {

	/**
	 * Serial Version UID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Construtor padrão.
	 */
	public DaoConfiguracaoAtividadeHibernate() {
		super(ConfiguracaoAtividadeEntity.class, Modulo.ALVARAONLINE, "CONFIGURACAOATIVIDADE");
	}

	@Override
	public boolean isEixoPermitido(EixoEntity eixo, ConfiguracaoAtividadeEntity configuracaoAtividade) {

		// A null configuration, or one with a null id, short-circuits to false because no
		// permitted-eixo row can reference it.
		if ((configuracaoAtividade != null) && (configuracaoAtividade.getIdConfiguracaoAtividade() != null)) {
			StringBuilder hql = new StringBuilder();
			hql.append(" select ep from EixoPermitido ep ");
			hql.append(" inner join ep.configuracaoAtividade config ");
			hql.append(" where ep.eixo = :eixo ");
			hql.append(" and config.idConfiguracaoAtividade = :idConfiguracaoAtividade ");

			Query query = EloSqlUtils.createQuery(hql.toString());
			query.setParameter("eixo", eixo);
			query.setParameter("idConfiguracaoAtividade", configuracaoAtividade.getIdConfiguracaoAtividade());

			// Any matching EixoPermitido row gives true; the loaded rows themselves are discarded.
			return !EloListUtils.safeIsEmpty(query.list());
		}

		return false;
	}

	@Override
	public boolean isZoneamentoPermitido(CadastroImobiliarioTestadaEntity testadaPrincipal,
			ConfiguracaoAtividadeEntity configuracaoAtividade) {

		// Uses the same guard as the eixo check. Past it, testadaPrincipal must be non-null
		// because its zoneamento is bound as a parameter.
		if ((configuracaoAtividade != null) && (configuracaoAtividade.getIdConfiguracaoAtividade() != null)) {
			StringBuilder hql = new StringBuilder();
			hql.append(" select zp from ZoneamentoPermitido zp ");
			hql.append(" inner join zp.configuracaoAtividade config ");
			hql.append(" where zp.zoneamento = :zoneamento ");
			hql.append(" and config.idConfiguracaoAtividade = :idConfiguracaoAtividade ");

			Query query = EloSqlUtils.createQuery(hql.toString());
			query.setParameter("zoneamento", testadaPrincipal.getZoneamento());
			query.setParameter("idConfiguracaoAtividade", configuracaoAtividade.getIdConfiguracaoAtividade());

			return !EloListUtils.safeIsEmpty(query.list());
		}

		return false;
	}

	@Override
	public ZoneamentoPermitidoEntity carregarZoneamentoPermitido(CadastroImobiliarioTestadaEntity testadaPrincipal,
			ConfiguracaoAtividadeEntity configuracaoAtividade) {

		// Runs the same query as isZoneamentoPermitido but returns the matching row instead of a
		// boolean.
		if ((configuracaoAtividade != null) && (configuracaoAtividade.getIdConfiguracaoAtividade() != null)) {
			StringBuilder hql = new StringBuilder();
			hql.append(" select zp from ZoneamentoPermitido zp ");
			hql.append(" inner join zp.configuracaoAtividade config ");
			hql.append(" where zp.zoneamento = :zoneamento ");
			hql.append(" and config.idConfiguracaoAtividade = :idConfiguracaoAtividade ");

			Query query = EloSqlUtils.createQuery(hql.toString());
			query.setParameter("zoneamento", testadaPrincipal.getZoneamento());
			query.setParameter("idConfiguracaoAtividade", configuracaoAtividade.getIdConfiguracaoAtividade());

			// Hibernate's uniqueResult returns null when no row matches. It throws
			// NonUniqueResultException when the same zoning is permitted more than once for the
			// configuration.
			return (ZoneamentoPermitidoEntity) query.uniqueResult();
		}

		return null;
	}

	@Override
	public ConfiguracaoAtividadeEntity carregarDocumentos(ConfiguracaoAtividadeEntity conf) {
		// Forces the lazy documentosAtividade collection to load, which needs the entity attached
		// to an open session. The same instance is returned, with the collection usable after the
		// session closes.
		Hibernate.initialize(conf.getDocumentosAtividade());

		return conf;
	}

	@Override
	public List<ExigenciaEntity> recuperarExigencias(ConfiguracaoAtividadeEntity configuracaoAtividade) {
		StringBuilder hql = new StringBuilder();
		hql.append(" select ex from Exigencia ex ");
		hql.append(" inner join ex.configuracaoAtividade config ");
		// There is no null guard here: a null configuracaoAtividade throws NullPointerException
		// when its id is read for the parameter.
		hql.append(" where config.idConfiguracaoAtividade = :idConfiguracaoAtividade ");

		Query query = EloSqlUtils.createQuery(hql.toString());
		query.setParameter("idConfiguracaoAtividade", configuracaoAtividade.getIdConfiguracaoAtividade());

		return query.list();
	}

	@Override
	public List<ProibicaoAtividadeEntity> recuperarProibicoes(ConfiguracaoAtividadeEntity configuracaoAtividade) {
		StringBuilder hql = new StringBuilder();
		hql.append(" select pa from ProibicaoAtividade pa ");
		// ProibicaoAtividade holds its configuration inside the composite id, so the join passes
		// through pa.id before reaching configuracaoAtividade.
		hql.append(" join pa.id atividadePK ");
		hql.append(" inner join atividadePK.configuracaoAtividade config ");
		hql.append(" where config.idConfiguracaoAtividade = :idConfiguracaoAtividade ");

		Query query = EloSqlUtils.createQuery(hql.toString());
		query.setParameter("idConfiguracaoAtividade", configuracaoAtividade.getIdConfiguracaoAtividade());

		return query.list();
	}

	@Override
	public ConfiguracaoAtividadeEntity getConfiguracaoAtividadeByidAtividade(Long idAtividade,
			TipoAtividadeEnum tipoAtividade) {
		DetachedCriteria criteria = DetachedCriteria.forClass(ConfiguracaoAtividadeEntity.class);
		criteria.add(Restrictions.eq("idAtividade", idAtividade));
		// Both idAtividade and tipo must match, and the pair is expected to select at most one
		// configuration.
		criteria.add(Restrictions.eq("tipo", tipoAtividade));

		return findByCriteriaUnique(criteria);
	}
}
