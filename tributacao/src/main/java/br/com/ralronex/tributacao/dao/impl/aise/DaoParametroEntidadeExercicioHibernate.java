/*
 * Hibernate repository for parameters stored per entidade and exercicio and keyed by parameter
 * name. The enum lookups start from a criteria on id.parametro that matches the enum constant's
 * name. They then either fix exercicio and entidade and expect a unique row, or sort by exercicio
 * descending and take the first row to get the latest one. The variant with a Modulo only
 * delegates to the exercicio-and-entidade lookup.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.aise.ParametroEntidadeExercicioEntity;
import br.com.ralronex.tributacao.domain.aise.ParametroEntidadeExercicioEntity.ParametroEntidadeExercicioEnum;
import br.com.ralronex.tributacao.domain.aise.ParametroEntidadeExercicioPK;
import br.com.ralronex.tributacao.repository.aise.RepositoryParametroEntidadeExercicio;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.sql.Modulo;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositoryParametroEntidadeExercicio")
public class DaoParametroEntidadeExercicioHibernate extends DaoHibernate<ParametroEntidadeExercicioEntity, ParametroEntidadeExercicioPK>
		implements RepositoryParametroEntidadeExercicio {

	private static final long serialVersionUID = 1L;

	public DaoParametroEntidadeExercicioHibernate() {
		super(ParametroEntidadeExercicioEntity.class);
	}

	/**
	 * Every parameter of the entidade in the exercicio; the callers pass the entidade first and
	 * the exercicio second.
	 */
	@Override
	public List<ParametroEntidadeExercicioEntity> getParametrosDebitoLaudoAlvara(Long entidade, Long exercicio) {
		// The HQL names the entity ParametroEntidadeExercicio, not the class. Its positional
		// parameters are bound in order, entidade to the first ? and exercicio to the second, and
		// the rows come back sorted by parameter name.
		return findByHql("from ParametroEntidadeExercicio p where p.id.entidade = ? and p.id.exercicio = ? order by p.id.parametro",
				entidade, exercicio);
	}

	/**
	 * The parameter in its latest exercicio, of any entidade.
	 */
	@Override
	public ParametroEntidadeExercicioEntity busca(final ParametroEntidadeExercicioEnum parametro) {
		return maisRecente(criteriaParametro(parametro));
	}

	@Override
	public ParametroEntidadeExercicioEntity busca(final ParametroEntidadeExercicioEnum parametro, Long codigoExercicio,
			Long codigoEntidade) {
		DetachedCriteria criteria = criteriaParametro(parametro)
				.add(Restrictions.eq("id.exercicio", codigoExercicio))
				.add(Restrictions.eq("id.entidade", codigoEntidade));
		// With parameter, exercicio and entidade all fixed, a single row is meant to match; zero
		// or several rows are handled by findByCriteriaUnique.
		return findByCriteriaUnique(criteria);
	}

	/**
	 * The parameter of the entidade in its latest exercicio.
	 */
	@Override
	public ParametroEntidadeExercicioEntity busca(ParametroEntidadeExercicioEnum parametro, Long codigoEntidade) {
		return maisRecente(criteriaParametro(parametro).add(Restrictions.eq("id.entidade", codigoEntidade)));
	}

	/**
	 * The parameters are not kept per module, so the modulo selects nothing more.
	 */
	@Override
	public ParametroEntidadeExercicioEntity busca(final ParametroEntidadeExercicioEnum parametro, Long codigoExercicio,
			Long codigoEntidade, final Modulo modulo) {
		return busca(parametro, codigoExercicio, codigoEntidade);
	}

	private DetachedCriteria criteriaParametro(ParametroEntidadeExercicioEnum parametro) {
		// The stored column is compared with the enum constant's name(), so renaming a constant
		// stops it from finding rows saved under the old name.
		return DetachedCriteria.forClass(ParametroEntidadeExercicioEntity.class)
				.add(Restrictions.eq("id.parametro", parametro.name()));
	}

	private ParametroEntidadeExercicioEntity maisRecente(DetachedCriteria criteria) {
		// This adds the order to the criteria it is given, so each caller passes a fresh criteria.
		// With rows for exercicios 5 and 7, the row for 7 comes first.
		criteria.addOrder(Order.desc("id.exercicio"));
		// Offset 0 and at most one row, so only the latest exercicio is fetched; an empty result
		// gives null.
		List<ParametroEntidadeExercicioEntity> parametros = findByCriteria(criteria, 0, 1);
		return EloListUtils.safeIsEmpty(parametros) ? null : parametros.get(0);
	}

}
