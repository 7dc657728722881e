/*
 * Runs Hibernate criteria queries over alvará parameter tables. One query fetches a single
 * ParametroAlvaraEntity by entidade and parameter enum, and three searches return parameter lists
 * from a FiltroParametro. Each search rejects a null filter with FiltroParametroException, adds a
 * restriction only for each filter field that is set, and orders by the parameter key. The
 * general-parameter search queries ParametroGeralEntity instead, always limited to the
 * ALVARAONLINE module. The methods share no state beyond the inherited base DAO.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.portalarrecadacao.dao.DaoParametroAlvara;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraNaturezaEntity;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.exception.FiltroParametroException;
import br.com.ralronex.portalarrecadacao.filter.FiltroParametro;
import br.com.ralronex.portalarrecadacao.repository.RepositoryParametroAlvara;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.domain.ParametroGeralEntity;
import br.com.ralronex.tributacao.domain.aise.EntidadeAiseEntity;
import br.com.ralronex.util.sql.Modulo;
import br.com.ralronex.util.string.EloStringUtils;

import java.util.List;
import java.util.Objects;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.hibernate.type.StandardBasicTypes;
import org.springframework.stereotype.Repository;

/**
 * Registered under the bean name "repositoryParametroAlvara" and serves as both DaoParametroAlvara
 * and RepositoryParametroAlvara.
 */
@Repository("repositoryParametroAlvara")
public class DaoParametroAlvaraHibernate extends DaoSequenciaHibernate<ParametroAlvaraEntity, Long> implements DaoParametroAlvara, RepositoryParametroAlvara {

	private static final long serialVersionUID = -512544191174316711L;

	public DaoParametroAlvaraHibernate() {
		// Passes the entity class to the base DAO, which the inherited finders used below are
		// built around.
		super(ParametroAlvaraEntity.class);
	}

	@Override
	public ParametroAlvaraEntity getParametroAlvara(EntidadeAiseEntity entidade, ParametroAlvaraEnum parametro) {
		DetachedCriteria criteria = DetachedCriteria.forClass(ParametroAlvaraEntity.class);
		// The match is on the associated entity's id, so entidade must not be null or getId()
		// throws NullPointerException before any query runs.
		criteria.add(Restrictions.eq("entidade.id", entidade.getId()));
		criteria.add(Restrictions.eq("parametro", parametro));
		// The entidade and parametro pair is the lookup key, and the result comes from the
		// inherited unique-result finder.
		return findByCriteriaUnique(criteria);
	}

	@Override
	public List<ParametroAlvaraEntity> carregarParametrosPorFiltro(FiltroParametro filtroParametro) throws FiltroParametroException {
		// The null check comes before the criteria is built. A filter whose fields are all null or
		// empty adds no restrictions, so every row is returned, ordered by parametro.
		if (Objects.isNull(filtroParametro)) {
			throw new FiltroParametroException();
		}
		DetachedCriteria criteria = DetachedCriteria.forClass(ParametroAlvaraEntity.class);
		if (Objects.nonNull(filtroParametro.getEntidade())) {
			// Unlike getParametroAlvara, this compares the whole entidade association, not its id
			// property.
			criteria.add(Restrictions.eq("entidade", filtroParametro.getEntidade()));
		}
		if (!EloStringUtils.isEmpty(filtroParametro.getParametro())) {
			// The partial match is done in SQL against the parametro column, which is compared
			// with an enum elsewhere. this_ is the alias Hibernate gives the root table. For
			// example, "alv" is bound as "%ALV%" and matches regardless of case.
			String sqlFetchAll = " upper(this_.parametro) like ? ";
			// the value is passed to the SQL restriction as a bound parameter
			criteria.add(Restrictions.sqlRestriction(sqlFetchAll, "%" + filtroParametro.getParametro().toUpperCase() + "%", StandardBasicTypes.STRING));
		}
		if (!EloStringUtils.isEmpty(filtroParametro.getDescricao())) {
			// The ilike with ANYWHERE gives a case-insensitive "contains" match. For example,
			// "taxa" matches a descricao of "Taxa de Licença".
			criteria.add(Restrictions.ilike("descricao", filtroParametro.getDescricao(), MatchMode.ANYWHERE));
		}
		// The order is added after the optional restrictions, so it applies whichever filters were
		// set.
		criteria.addOrder(Order.asc("parametro"));

		return findByCriteria(criteria);
	}

	@Override
	public List<ParametroGeralEntity> carregarParametrosGeralPorFiltro(FiltroParametro filtroParametro) throws FiltroParametroException {
		if (Objects.isNull(filtroParametro)) {
			throw new FiltroParametroException();
		}
		DetachedCriteria criteria = DetachedCriteria.forClass(ParametroGeralEntity.class);
		// The module restriction is always added, so general parameters of other modules are never
		// returned, even for an empty filter. modulo and parametro are parts of the composite id.
		criteria.add(Restrictions.eq("id.modulo", Modulo.ALVARAONLINE.getCodigo()));
		if (Objects.nonNull(filtroParametro.getEntidade())) {
			criteria.add(Restrictions.eq("entidade", filtroParametro.getEntidade()));
		}
		if (!EloStringUtils.isEmpty(filtroParametro.getParametro())) {
			// Here parametro is a property inside the id, so a plain ilike is used instead of the
			// SQL restriction in the alvará searches.
			criteria.add(Restrictions.ilike("id.parametro", filtroParametro.getParametro(), MatchMode.ANYWHERE));
		}
		if (!EloStringUtils.isEmpty(filtroParametro.getDescricao())) {
			criteria.add(Restrictions.ilike("descricao", filtroParametro.getDescricao(), MatchMode.ANYWHERE));
		}
		criteria.addOrder(Order.asc("id.parametro"));

		// This uses a different finder from carregarParametrosPorFiltro, since the queried entity
		// is ParametroGeralEntity and not the DAO's own type.
		return findByCriteriaAny(criteria);
	}

	@Override
	public List<ParametroAlvaraNaturezaEntity> carregarParametrosNaturezaPorFiltro(FiltroParametro filtroParametro)
			throws FiltroParametroException {
		if (Objects.isNull(filtroParametro)) {
			throw new FiltroParametroException();
		}
		// Filters like carregarParametrosPorFiltro but can also narrow by natureza and tipo de
		// inscrição. Rows are sorted by parametro, then tipoInscricao, then naturezaSolicitacao.
		DetachedCriteria criteria = DetachedCriteria.forClass(ParametroAlvaraNaturezaEntity.class);
		if (Objects.nonNull(filtroParametro.getEntidade())) {
			criteria.add(Restrictions.eq("entidade", filtroParametro.getEntidade()));
		}
		if (!EloStringUtils.isEmpty(filtroParametro.getParametro())) {
			// Same SQL restriction as in carregarParametrosPorFiltro. Here this_ is the root table
			// of ParametroAlvaraNaturezaEntity.
			String sqlFetchAll = " upper(this_.parametro) like ? ";
			// the value is passed to the SQL restriction as a bound parameter
			criteria.add(Restrictions.sqlRestriction(sqlFetchAll, "%" + filtroParametro.getParametro().toUpperCase() + "%", StandardBasicTypes.STRING));
		}
		if (!EloStringUtils.isEmpty(filtroParametro.getDescricao())) {
			criteria.add(Restrictions.ilike("descricao", filtroParametro.getDescricao(), MatchMode.ANYWHERE));
		}

		// These two filters match the natureza and tipo de inscrição by entity equality and are
		// skipped when null.
		if(filtroParametro.getNaturezaSolicitacao() != null) {
			criteria.add(Restrictions.eq("naturezaSolicitacao", filtroParametro.getNaturezaSolicitacao()));
		}
		if(filtroParametro.getTipoInscricao() != null) {
			criteria.add(Restrictions.eq("tipoInscricao", filtroParametro.getTipoInscricao()));
		}
		criteria.addOrder(Order.asc("parametro"));

		criteria.addOrder(Order.asc("tipoInscricao"));
		criteria.addOrder(Order.asc("naturezaSolicitacao"));
		return findByCriteriaAny(criteria);
	}

}
