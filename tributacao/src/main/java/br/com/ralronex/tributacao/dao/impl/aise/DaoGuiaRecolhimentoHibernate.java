/*
 * Hibernate-backed repository for GuiaRecolhimentoEntity that finds guias by code, entity,
 * exercise, description and other columns, using Criteria, HQL and the paging and lookup helpers
 * inherited from DaoHibernate. Most lookups share the same property paths through the composite
 * id, id.entidadeTributacao.id.entidade.id and
 * id.entidadeTributacao.id.exercicioTributacao.exercicio. filtrarPorCampo and filtrarPorCampos
 * turn parallel lists of field names and values into restrictions. findAllVo reads code and
 * description pairs into DividaAiseVo and converts them to DividaVo.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoDescricao;
import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.domain.Page;
import br.com.ralronex.tributacao.domain.aise.EntidadeTributacaoEntity;
import br.com.ralronex.tributacao.domain.aise.GuiaRecolhimentoEntity;
import br.com.ralronex.tributacao.domain.aise.GuiaRecolhimentoPK;
import br.com.ralronex.tributacao.domain.vo.DividaAiseVo;
import br.com.ralronex.tributacao.domain.vo.DividaVo;
import br.com.ralronex.tributacao.filter.GuiaRecolhimentoReceitaFiltro;
import br.com.ralronex.tributacao.repository.aise.RepositoryGuiaRecolhimento;
import br.com.ralronex.util.debito.DebitoUtils;
import br.com.ralronex.util.filter.HashMapEloFilter;
import br.com.ralronex.util.math.EloNumberUtils;
import br.com.ralronex.util.string.EloStringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.hibernate.Query;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.Transformers;
import org.springframework.stereotype.Repository;

@Repository("repositoryGuiaRecolhimento")
public class DaoGuiaRecolhimentoHibernate extends DaoHibernate<GuiaRecolhimentoEntity, GuiaRecolhimentoPK>
		implements RepositoryGuiaRecolhimento {

	private static final long serialVersionUID = 1L;

	/**
	 * Passes the entity class to DaoHibernate so the inherited query helpers target
	 * GuiaRecolhimentoEntity.
	 */
	public DaoGuiaRecolhimentoHibernate() {
		super(GuiaRecolhimentoEntity.class);
	}

	/**
	 * The guia code is fixed at 16 in the HQL, and entidade and exercicio are concatenated as
	 * text, so a null argument becomes the literal null in the query string.
	 */
	@Override
	public GuiaRecolhimentoEntity getGuiasRecolhimentoAlvaraOnline(Long entidade, Long exercicio) {
		StringBuilder qry = new StringBuilder();

		qry.append("select g from GuiaRecolhimento g ");
		qry.append("where g.id.guiaRecolhimento = 16");
		qry.append(" and g.id.entidadeTributacao.id.entidade.id = " + entidade);
		qry.append(" and g.id.entidadeTributacao.id.exercicioTributacao.exercicio = " + exercicio);

		return super.findUniqueByHql(qry.toString(), null);
	}

	/**
	 * Entity and exercise are always restricted. The code filter is added only when
	 * EloNumberUtils.isBiggerThanZero accepts it, and a non-empty description becomes a
	 * case-insensitive substring match, so "alv" matches any descricao containing it in any case.
	 */
	@Override
	public List<GuiaRecolhimentoEntity> carregaListaGuiaRecolhimento(Long entidade, Long exercicio, Long codigoGuiaRecolhimento, String descricaoGuiaRecolhimento) {
		DetachedCriteria criteria = DetachedCriteria.forClass(GuiaRecolhimentoEntity.class)
				.add(Restrictions.eq("id.entidadeTributacao.id.entidade.id", entidade))
				.add(Restrictions.eq("id.entidadeTributacao.id.exercicioTributacao.exercicio", exercicio));
		if (EloNumberUtils.isBiggerThanZero(codigoGuiaRecolhimento)) {
			criteria.add(Restrictions.eq("id.guiaRecolhimento", codigoGuiaRecolhimento));
		}
		if (!EloStringUtils.isEmpty(descricaoGuiaRecolhimento)) {
			criteria.add(
					Restrictions.ilike("descricao", descricaoGuiaRecolhimento, MatchMode.ANYWHERE));
		}
		criteria.addOrder(Order.asc("descricao"));

		return super.findByCriteria(criteria);
	}

	/**
	 * Restricts only by the TAXAMOBILIARIA code and the exercise, with no entity filter, and
	 * expects a single matching row from findByCriteriaUnique.
	 */
	@Override
	public GuiaRecolhimentoEntity carregaGuiaRecolhimentoTaxaMobiliaria(Long exercicio) {

		DetachedCriteria criteria = DetachedCriteria.forClass(GuiaRecolhimentoEntity.class)
				.add(Restrictions.eq("id.guiaRecolhimento", GuiaRecolhimentoEntity.TAXAMOBILIARIA))
				.add(Restrictions.eq("id.entidadeTributacao.id.exercicioTributacao.exercicio", exercicio));

		return super.findByCriteriaUnique(criteria);
	}

	/**
	 * Same lookup as carregaGuiaRecolhimentoTaxaMobiliaria, keyed by TAXAISSQN.
	 */
	@Override
	public GuiaRecolhimentoEntity carregaGuiaRecolhimentoTaxaISSQN(Long exercicio) {

		DetachedCriteria criteria = DetachedCriteria.forClass(GuiaRecolhimentoEntity.class)
				.add(Restrictions.eq("id.guiaRecolhimento", GuiaRecolhimentoEntity.TAXAISSQN))
				.add(Restrictions.eq("id.entidadeTributacao.id.exercicioTributacao.exercicio", exercicio));

		return super.findByCriteriaUnique(criteria);
	}

	/**
	 * Same lookup again, keyed by TAXALAUDO.
	 */
	@Override
	public GuiaRecolhimentoEntity carregaGuiaRecolhimentoTaxaLaudo(Long exercicio) {

		DetachedCriteria criteria = DetachedCriteria.forClass(GuiaRecolhimentoEntity.class)
				.add(Restrictions.eq("id.guiaRecolhimento", GuiaRecolhimentoEntity.TAXALAUDO))
				.add(Restrictions.eq("id.entidadeTributacao.id.exercicioTributacao.exercicio", exercicio));

		return super.findByCriteriaUnique(criteria);
	}


	/**
	 * General form of the three taxa lookups above, taking the guia code from the caller and
	 * likewise applying no entity filter.
	 */
	@Override
	public GuiaRecolhimentoEntity carregaGuiaRecolhimentoPorCodigo(Long exercicio, Long guia) {
		DetachedCriteria criteria = DetachedCriteria.forClass(GuiaRecolhimentoEntity.class)
				.add(Restrictions.eq("id.guiaRecolhimento", guia))
				.add(Restrictions.eq("id.entidadeTributacao.id.exercicioTributacao.exercicio", exercicio));

		return super.findByCriteriaUnique(criteria);
	}

	/**
	 * Matches the single idGuiaRecolhimento property rather than the guiaRecolhimento code inside
	 * the composite id.
	 */
	@Override
	public GuiaRecolhimentoEntity loadByIdDivida(Long id) {
		DetachedCriteria criteria = DetachedCriteria.forClass(GuiaRecolhimentoEntity.class)
				.add(Restrictions.eq("idGuiaRecolhimento", id));
		return super.findByCriteriaUnique(criteria);
	}

	@Override
	public Page<GuiaRecolhimentoEntity> filtrar(HashMapEloFilter filtros, Integer numeroPagina, Integer tamanhoPagina) {
		// A new DaoDescricao wraps this DAO on each call, and the filtering and paging are done by
		// it.
		DaoDescricao<GuiaRecolhimentoEntity, GuiaRecolhimentoPK> daoDescricao = new DaoDescricao<>(this);
		return daoDescricao.filtrar(filtros, numeroPagina, tamanhoPagina);
	}

	/**
	 * camposFiltro and valoresFiltro are paired by index and the loop runs over camposFiltro, so a
	 * shorter valoresFiltro throws IndexOutOfBoundsException, which is not caught. Field names are
	 * compared ignoring case and unknown names are skipped. Example:
	 * ["guiaRecolhimento","descricao"] with ["7","alv"] gives id.guiaRecolhimento = 7 and
	 * descricao containing "alv".
	 */
	@Override
	public Page<GuiaRecolhimentoEntity> filtrarPorCampo(List<String> camposFiltro, List<Object> valoresFiltro,
			Integer numeroPagina, Integer tamanhoPagina) {
		final String ID = "id";
		final String DESCRICAO = "descricao";
		final String EXERCICIO = "exercicio";
		final String APELIDO = "apelido";
		final String GUIA_RECOLHIMENTO = "guiaRecolhimento";

		DetachedCriteria criteriaGuiaRecolhimento = DetachedCriteria.forClass(GuiaRecolhimentoEntity.class);
		// Pages are always ordered by ascending id, whatever filters are applied.
		Order orderBy = Order.asc(ID);
		// A NumberFormatException from a non-numeric exercicio or guiaRecolhimento is not
		// propagated. The caller gets the empty Page built below instead. Other exceptions
		// propagate.
		try {
			// With an empty valoresFiltro no restriction is added, so every guia is paged.
			if (valoresFiltro.size() > 0) {
				for (int i = 0; i < camposFiltro.size(); i++) {
					String campoFiltro = camposFiltro.get(i);
					Object valorFiltro = valoresFiltro.get(i);
					// Null or empty values are skipped, but a blank such as " " is not empty and
					// makes the numeric fields fail parsing.
					if (valorFiltro != null && valorFiltro.toString().isEmpty() == false) {
						if (campoFiltro.equalsIgnoreCase(EXERCICIO)) {
							Long exercicio = Long.parseLong(valorFiltro.toString());
							criteriaGuiaRecolhimento.add(
									Restrictions.eq("id.entidadeTributacao.id.exercicioTributacao.exercicio", exercicio));
						} else if (campoFiltro.equalsIgnoreCase(DESCRICAO)) {
							criteriaGuiaRecolhimento
									.add(Restrictions.ilike(DESCRICAO, valorFiltro.toString(), MatchMode.ANYWHERE));
						} else if (campoFiltro.equalsIgnoreCase(APELIDO)) {
							criteriaGuiaRecolhimento
									.add(Restrictions.ilike(APELIDO, valorFiltro.toString(), MatchMode.ANYWHERE));
						} else if (campoFiltro.equalsIgnoreCase(GUIA_RECOLHIMENTO)) {
							Long guiaRecolhimento = Long.parseLong(valorFiltro.toString());
							criteriaGuiaRecolhimento.add(Restrictions.eq("id.guiaRecolhimento", guiaRecolhimento));
						}

					}
				}
			}
			return super.paging(criteriaGuiaRecolhimento, orderBy, numeroPagina, tamanhoPagina);
		} catch (NumberFormatException ignore) {
		}
		// Reached only after a NumberFormatException, and built with null content and the
		// requested page size.
		return new Page<>(null, tamanhoPagina);
	}

	/**
	 * Unpaged and unordered variant of filtrarPorCampo that has no apelido filter and does not
	 * catch NumberFormatException from the numeric fields.
	 */
	@Override
	public List<GuiaRecolhimentoEntity> filtrarPorCampos(List<String> camposFiltro, List<Object> valoresFiltro) {
		final String EXERCICIO = "exercicio";
		final String GUIA_RECOLHIMENTO = "guiaRecolhimento";
		final String DESCRICAO = "descricao";

		// A null or empty valoresFiltro returns an empty list here, whereas filtrarPorCampo
		// returns every row in that case.
		if (Objects.nonNull(valoresFiltro) && !valoresFiltro.isEmpty()) {

			DetachedCriteria criteriaGuiaRecolhimento = DetachedCriteria.forClass(GuiaRecolhimentoEntity.class);

			for (int i = 0; i < camposFiltro.size(); i++) {
				String campoFiltro = camposFiltro.get(i);
				Object valorFiltro = valoresFiltro.get(i);

				if (valorFiltro != null && valorFiltro.toString().isEmpty() == false) {
					if (campoFiltro.equalsIgnoreCase(EXERCICIO)) {
						Long exercicio = Long.parseLong(valorFiltro.toString());
						criteriaGuiaRecolhimento.add(
								Restrictions.eq("id.entidadeTributacao.id.exercicioTributacao.exercicio", exercicio));
					} else if (campoFiltro.equalsIgnoreCase(DESCRICAO)) {
						criteriaGuiaRecolhimento
								.add(Restrictions.ilike(DESCRICAO, valorFiltro.toString(), MatchMode.ANYWHERE));
					} else if (campoFiltro.equalsIgnoreCase(GUIA_RECOLHIMENTO)) {
						Long guiaRecolhimento = Long.parseLong(valorFiltro.toString());
						criteriaGuiaRecolhimento.add(Restrictions.eq("id.guiaRecolhimento", guiaRecolhimento));
					}
				}
			}
			return super.findByCriteria(criteriaGuiaRecolhimento);
		} else {
			return Collections.emptyList();
		}
	}

	/**
	 * Entity, exercise, tipoCadastro and tipoGuiaRecolhimento are always restricted with the
	 * filter's values. The code and description filters are optional, as in
	 * carregaListaGuiaRecolhimento.
	 */
	@Override
	public List<GuiaRecolhimentoEntity> carregarGuiasRecolhimento(GuiaRecolhimentoReceitaFiltro filtro) {

		DetachedCriteria criteria = DetachedCriteria.forClass(GuiaRecolhimentoEntity.class)
				.add(Restrictions.eq("id.entidadeTributacao.id.entidade.id", filtro.getEntidade()))
				.add(Restrictions.eq("id.entidadeTributacao.id.exercicioTributacao.exercicio", filtro.getExercicio()))
				.add(Restrictions.eq("tipoCadastro", filtro.getTipoCadastro()))
				.add(Restrictions.eq("tipoGuiaRecolhimento", filtro.getTipoGuiaRecolhimento()));
		if (EloNumberUtils.isBiggerThanZero(filtro.getGuiaRecolhimento())) {
			criteria.add(Restrictions.eq("id.guiaRecolhimento", filtro.getGuiaRecolhimento()));
		}
		if (!EloStringUtils.isEmpty(filtro.getDescricaoGuiaRecolhimento())) {
			criteria.add(Restrictions.ilike("descricao", filtro.getDescricaoGuiaRecolhimento(), MatchMode.ANYWHERE));
		}
		criteria.addOrder(Order.asc("descricao"));

		return super.findByCriteria(criteria);
	}

	/**
	 * The correlated subquery keeps, for each guia code, only rows from the highest exercise in
	 * which that code appears, so a code present in exercises 4 and 5 yields only its exercise-5
	 * rows. distinct then merges rows whose code and description are equal, so one code with two
	 * descriptions still yields two entries.
	 */
	@Override
	public List<DividaVo> findAllVo(String selecionados) {

		StringBuilder hql = new StringBuilder(
				"select distinct g.id.guiaRecolhimento as codigo, g.descricao as descricao ")
						.append(" from GuiaRecolhimento g")
						.append(" where g.id.entidadeTributacao.id.exercicioTributacao.exercicio = (")
						.append(" select max(g2.id.entidadeTributacao.id.exercicioTributacao.exercicio) from GuiaRecolhimento g2")
						.append("  where g2.id.guiaRecolhimento = g.id.guiaRecolhimento)");
		List<Long> listaCodigos = new ArrayList<>();
		// A null or blank selecionados leaves listaCodigos empty and adds no NOT IN clause. The
		// named parameter is then bound below only when the list is non-empty.
		if (selecionados != null && selecionados.trim().length() != 0) {
			// The format of selecionados is left to DebitoUtils.listCodigosAsLong, and the
			// resulting codes are excluded from the result.
			listaCodigos = DebitoUtils.listCodigosAsLong(selecionados);
			hql.append(" and g.id.guiaRecolhimento not in (:listaCodigos)");
		}
		hql.append(" order by g.descricao");

		// aliasToBean fills the DividaAiseVo properties named after the aliases codigo and
		// descricao, so those aliases must match its property names.
		Query query = super.createQuery(hql.toString()).setResultTransformer(Transformers.aliasToBean(DividaAiseVo.class));
		if (!listaCodigos.isEmpty()) {
			query.setParameterList("listaCodigos", listaCodigos);
		}
		// The list is untyped at compile time, and each element is cast to DividaAiseVo here
		// before toDividaVo converts it.
		List<DividaAiseVo> dividasAise = query.list();
		List<DividaVo> dividasVo = new ArrayList<>();
		for (DividaAiseVo divida : dividasAise) {
			dividasVo.add(divida.toDividaVo());
		}

		return dividasVo;
	}

	/**
	 * Keeps only guias flagged guiaAlvaraOnline = "S". The argument's id, entidade and
	 * exercicioTributacao are all dereferenced, so a null anywhere in that chain throws
	 * NullPointerException before the query runs.
	 */
	@Override
	public List<GuiaRecolhimentoEntity> getGuiasRecolhimentoAlvaraOnline(EntidadeTributacaoEntity entidadeTributacao) {
		DetachedCriteria criteria = DetachedCriteria.forClass(GuiaRecolhimentoEntity.class);
		criteria.add(Restrictions.eq("guiaAlvaraOnline", "S"));
		criteria.add(Restrictions.eq("id.entidadeTributacao.id.entidade.id",
				entidadeTributacao.getId().getEntidade().getId()));
		criteria.add(Restrictions.eq("id.entidadeTributacao.id.exercicioTributacao.exercicio",
				entidadeTributacao.getId().getExercicioTributacao().getExercicio()));
		return findByCriteria(criteria);
	}
}
