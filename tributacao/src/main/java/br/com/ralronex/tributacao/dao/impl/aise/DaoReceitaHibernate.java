/*
 * Looks up tax revenues (Receita) whose key combines a revenue code with an entity and a tax year.
 * The single-row finders write entity and year into the HQL text and pass any remaining value as a
 * positional parameter. The list and paging finders add Criteria restrictions only for the inputs
 * actually given. filtrar hands paging to DaoDescricao, while filtrarPorCampos maps known field
 * names to restrictions and pages the result in ascending id order.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoDescricao;
import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.domain.Page;
import br.com.ralronex.tributacao.domain.aise.GuiaRecolhimentoReceitaEntity;
import br.com.ralronex.tributacao.domain.aise.ReceitaEntity;
import br.com.ralronex.tributacao.domain.aise.ReceitaPK;
import br.com.ralronex.tributacao.repository.aise.RepositoryReceita;
import br.com.ralronex.util.filter.HashMapEloFilter;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.math.EloNumberUtils;
import br.com.ralronex.util.string.EloStringUtils;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.criterion.Subqueries;
import org.springframework.stereotype.Repository;

@Repository("repositoryReceita")
public class DaoReceitaHibernate extends DaoHibernate<ReceitaEntity, ReceitaPK>
		implements RepositoryReceita {

	private static final long serialVersionUID = 1L;

	public DaoReceitaHibernate() {
		super(ReceitaEntity.class);
	}
	@Override
	public ReceitaEntity carregaReceitaAlvara(Long entidade, Long exercicio) {
	
		// Looks up the revenue with the fixed code ALV; the null argument passed below means no
		// positional parameters are bound.
		StringBuilder qry = new StringBuilder();
		qry.append("select r from Receita r ");
		qry.append("where r.id.receita = 'ALV' ");
		qry.append(" and r.id.entidadeTributacao.id.entidade.id = " + entidade);
		qry.append(" and r.id.entidadeTributacao.id.exercicioTributacao.exercicio = "
				+ exercicio);

		return findUniqueByHql(qry.toString(), null);
	}

	@Override
	public ReceitaEntity busca(Long entidade, Long exercicio, String receita) {

		StringBuilder qry = new StringBuilder();
		qry.append("select r from Receita r ");
		qry.append("where r.id.receita = ?");
		qry.append(" and r.id.entidadeTributacao.id.entidade.id = " + entidade);
		qry.append(" and r.id.entidadeTributacao.id.exercicioTributacao.exercicio = "
				+ exercicio);

		return findUniqueByHql(qry.toString(), new Object[] { receita });
	}

	@Override
	public ReceitaEntity buscaPor(Long entidade, Long exercicio,
			String apelido) {

		StringBuilder qry = new StringBuilder();
		qry.append("select r from Receita r ");
		qry.append("where r.apelido = ?");
		qry.append(" and r.id.entidadeTributacao.id.entidade.id = " + entidade);
		qry.append(" and r.id.entidadeTributacao.id.exercicioTributacao.exercicio = "
				+ exercicio);

		return findUniqueByHql(qry.toString(), new Object[] { apelido });
	}

	@Override
	public List<ReceitaEntity> carregaListaReceita(Long entidade,
			Long exercicio, String receita, List<String> receitas) {
		DetachedCriteria criteria = DetachedCriteria
				.forClass(ReceitaEntity.class);

		// Each filter is optional and is added only when its guard passes; if none pass, the
		// criteria has no restriction and returns every revenue.
		if (EloNumberUtils.isBiggerThanZero(entidade)) {
			criteria.add(Restrictions.eq("id.entidadeTributacao.id.entidade.id",
					entidade));
		}
		if (EloNumberUtils.isBiggerThanZero(exercicio)) {
			criteria.add(Restrictions
					.eq("id.entidadeTributacao.id.exercicioTributacao.exercicio",
							exercicio));
		}

		if (!EloStringUtils.isEmpty(receita)) {
			criteria.add(Restrictions.eq("id.receita", receita));
		}
		
		// When both receita and receitas are given, the restrictions are ANDed, so the code must
		// also be in the list to match.
		if (!EloListUtils.safeIsEmpty(receitas)) {
			criteria.add(Restrictions.in("id.receita", receitas));
		}


		return findByCriteria(criteria);
	}

	@Override
	public Page<ReceitaEntity> filtrar(HashMapEloFilter filtros,
			Integer numeroPagina, Integer tamanhoPagina) {
		// Paging and the filter map are handled by a DaoDescricao built around this repository on
		// each call.
		DaoDescricao<ReceitaEntity, ReceitaPK> daoDescricao = 
				new DaoDescricao<>(this);
		return daoDescricao.filtrar(filtros, numeroPagina, tamanhoPagina);
	}

	@Override
	public Page<ReceitaEntity> filtrarPorCampos(List<String> camposFiltro,
			List<Object> valoresFiltro, Integer numeroPagina, Integer tamanhoPagina) {
		
		final String ID = "id";
		final String DESCRICAO = "descricao";
		final String EXERCICIO = "id.entidadeTributacao.id.exercicioTributacao.exercicio";
		final String RECEITA = "id.receita";
		final String GUIA_RECOLHIMENTO = "idGuiaRecolhimento";
		
		DetachedCriteria criteriaReceita = DetachedCriteria.forClass(ReceitaEntity.class, "receita");
		Order orderBy = Order.asc(ID);

		try {

			// camposFiltro and valoresFiltro are parallel lists: index i pairs a field with its
			// value, and the loop runs over the size of camposFiltro. Null or blank values and
			// unknown field names are skipped, and names are compared ignoring case. For example,
			// field descricao with value taxa adds a case-insensitive match on descricao
			// containing taxa.
			if(valoresFiltro.size() > 0) {
				for(int i = 0; i < camposFiltro.size(); i++) {
					String campoFiltro = camposFiltro.get(i);
					Object valorFiltro = valoresFiltro.get(i);
					if (valorFiltro == null || valorFiltro.toString().isEmpty())
						continue;
					if (campoFiltro.equalsIgnoreCase(EXERCICIO)) {
						Long exercicio = Long.parseLong(valorFiltro.toString());
						criteriaReceita.add(Restrictions
								.eq(EXERCICIO, exercicio));
					}else if(campoFiltro.equalsIgnoreCase(DESCRICAO)) {
						criteriaReceita.add(Restrictions
								.ilike(DESCRICAO, valorFiltro.toString(), MatchMode.ANYWHERE));
					}else if(campoFiltro.equalsIgnoreCase(RECEITA)) {
						criteriaReceita.add(Restrictions
								.ilike(RECEITA, valorFiltro.toString(), MatchMode.ANYWHERE));
					}else if(campoFiltro.equalsIgnoreCase(GUIA_RECOLHIMENTO)) {
						// An EXISTS subquery keeps a revenue only if a GuiaRecolhimentoReceita row
						// for that guide code has the same revenue code. It is correlated through
						// the receita alias set on the outer criteria.
						Long guiaRecolhimento = Long.parseLong(valorFiltro.toString());
						DetachedCriteria subQueryGuiaRecolhimentoReceita = DetachedCriteria
								.forClass(GuiaRecolhimentoReceitaEntity.class, "guiaRecolhimentoReceita")
								.add(Restrictions.eq("guiaRecolhimentoReceita.id.codGuiaRecolhimento", guiaRecolhimento))
								.add(Restrictions.eqProperty("receita.id.receita", "guiaRecolhimentoReceita.id.receita.id.receita"))
								.setProjection(Projections.property("guiaRecolhimentoReceita.id"));
						criteriaReceita.add(Subqueries.exists(subQueryGuiaRecolhimentoReceita));
					}
				}
			}
			
			return paging(criteriaReceita, orderBy, numeroPagina, tamanhoPagina);
		} catch (Exception e) {
			return new Page<ReceitaEntity>(null, tamanhoPagina.intValue());
			}
	}

}
