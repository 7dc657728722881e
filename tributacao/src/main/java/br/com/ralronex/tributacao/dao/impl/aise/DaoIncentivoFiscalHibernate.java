/*
 * Persists and queries IncentivoFiscalEntity records through Hibernate criteria. saveOrUpdate
 * gives the incentive and its service, work and company children ids from sequences, then hands
 * the graph to the inherited save. The lookups share small builders that each add restrictions to
 * one DetachedCriteria and return it, so the builders nest. The innermost picks the base criteria
 * by cadastro, either all records or only those in force on a date. The outer ones add an optional
 * contributor type, an incidence type and ascending id order. filtrar builds its own criteria from
 * a field/value filter map and returns one page plus the total count.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.domain.Page;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.domain.aise.AtoEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.domain.aise.IncentivoFiscalEmpresaEntity;
import br.com.ralronex.tributacao.domain.aise.IncentivoFiscalEntity;
import br.com.ralronex.tributacao.domain.aise.IncentivoFiscalObraEntity;
import br.com.ralronex.tributacao.domain.aise.IncentivoFiscalServicoEntity;
import br.com.ralronex.tributacao.enumerator.TipoIncentivoFiscalContribuinte;
import br.com.ralronex.tributacao.enumerator.TipoIncidencia;
import br.com.ralronex.tributacao.repository.aise.RepositoryIncentivoFiscal;
import br.com.ralronex.tributacao.repository.aise.RepositoryIncentivoFiscalServico;
import br.com.ralronex.util.filter.HashMapEloFilter;
import br.com.ralronex.util.sql.Modulo;
import br.com.ralronex.util.string.EloStringUtils;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.criterion.Subqueries;
import org.springframework.stereotype.Repository;

@SuppressWarnings("unchecked")
@Repository("repositoryIncentivoFiscal")
public class DaoIncentivoFiscalHibernate extends DaoSequenciaHibernate<IncentivoFiscalEntity, Long>
		implements RepositoryIncentivoFiscal {

	private static final long serialVersionUID = -2446838500418599447L;

	/**
	 * VALOR and CAMPO are keys read from the filter map; the others are the values CAMPO is
	 * compared with in filtrar, and CODIGO and DESCRICAO also serve as entity property names for
	 * restrictions and ordering.
	 */
	private static final String VALOR = "valor";
	private static final String CAMPO = "campo";
	private static final String CODIGO = "id";
	private static final String DESCRICAO = "descricao";
	private static final String INSCRICAO_MUNICIPAL = "inscricaoMunicipal";
	private static final String NOME = "nome";
	private static final String CNPJ_CPF = "cnpjCpf";
	private static final String LEI = "lei";
	private static final String DESCRICAO_LEI = "descricaoLei";

	/**
	 * Supplies ids for service children, which, unlike the parent, work and company ids, are not
	 * drawn from a named Modulo.MAISISS sequence here.
	 */
	@Resource
	private RepositoryIncentivoFiscalServico repositoryIncentivoFiscalServico;

	public DaoIncentivoFiscalHibernate() {
		super(IncentivoFiscalEntity.class);
	}

	@Override
	public IncentivoFiscalEntity saveOrUpdate(IncentivoFiscalEntity incentivoFiscalEntity) {
		// A new incentive gets its id first; an existing id is kept, so saving an already numbered
		// entity draws no new number.
		if (incentivoFiscalEntity.getId() == null) {
			incentivoFiscalEntity.setId(getSequence(Modulo.MAISISS, "IDINCENTIVOFISCAL"));
		}

		// Each child list is skipped when null or empty; otherwise only children without an id get
		// one, all before the save below so the whole graph reaches Hibernate already numbered.
		if (incentivoFiscalEntity.getIncentivoServicos() != null && incentivoFiscalEntity.getIncentivoServicos().size() > 0) {
			vinculaServicos(incentivoFiscalEntity.getIncentivoServicos());
		}

		if (incentivoFiscalEntity.getIncentivoObras() != null && !incentivoFiscalEntity.getIncentivoObras().isEmpty()) {
			vinculaObras(incentivoFiscalEntity.getIncentivoObras());
		}

		if (Objects.nonNull(incentivoFiscalEntity.getIncentivosFiscaisEmpresas()) && !incentivoFiscalEntity.getIncentivosFiscaisEmpresas().isEmpty()) {
			vinculaIncentivosEmpresas(incentivoFiscalEntity.getIncentivosFiscaisEmpresas());
		}

		return super.saveOrUpdate(incentivoFiscalEntity);
	}

	private void vinculaIncentivosEmpresas(List<IncentivoFiscalEmpresaEntity> incentivosFiscaisEmpresas) {
		for (IncentivoFiscalEmpresaEntity incentivoFiscalEmpresaEntity : incentivosFiscaisEmpresas) {
			if (Objects.isNull(incentivoFiscalEmpresaEntity.getId())) {
				incentivoFiscalEmpresaEntity.setId(getSequence(Modulo.MAISISS, "IDINCENTIVOFISCALEMPRESA"));
			}
		}
	}

	/**
	 * Work entries draw their ids from the IDINCENTIVOFISCALOBRA sequence.
	 */
	private void vinculaObras(List<IncentivoFiscalObraEntity> incentivoObras) {
		for (IncentivoFiscalObraEntity incentivoFiscalObraEntity : incentivoObras) {
			if (incentivoFiscalObraEntity.getId() == null) {
				incentivoFiscalObraEntity.setId(getSequence(Modulo.MAISISS, "IDINCENTIVOFISCALOBRA"));
			}
		}
	}

	/**
	 * Only children without an id are numbered, each with one call to the service repository's
	 * getSequence.
	 */
	private void vinculaServicos(List<IncentivoFiscalServicoEntity> incentivoServicos) {
		for (IncentivoFiscalServicoEntity incentivoFiscalServicoEntity : incentivoServicos) {
			if (incentivoFiscalServicoEntity.getId() == null) {
				incentivoFiscalServicoEntity.setId(repositoryIncentivoFiscalServico.getSequence());
			}
		}
	}

	/**
	 * Returns the lowest-id incentive of the cadastro in force on data, optionally limited to one
	 * contributor type, or null when nothing matches.
	 */
	@Override
	public IncentivoFiscalEntity findByCadastroGeralAndVencimento(CadastroGeralAiseEntity cadastroGeral, Date data,
																  TipoIncentivoFiscalContribuinte tipoIncentivoFiscal) {

		List<IncentivoFiscalEntity> incentivos = findByCriteriaAny(orderIdIncentivoFiscal(
				createCriteriaTipoIncentivoContribuinte(createCriteriaIncentivoFiscalVigente(cadastroGeral, data), tipoIncentivoFiscal)));

		return incentivos.size() > 0 ? incentivos.get(0) : null;
	}

	private DetachedCriteria createCriteriaTipoIncentivoContribuinte(DetachedCriteria criteriaIncentivoFiscal,
																	 TipoIncentivoFiscalContribuinte tipoIncentivoFiscal) {
		// A null type adds no restriction, so incentives of every contributor type qualify.
		if (Objects.nonNull(tipoIncentivoFiscal)) {
			return criteriaIncentivoFiscal
					.add(Restrictions.eq("tipoIncentivoContribuinte", tipoIncentivoFiscal.getValor()));
		}
		return criteriaIncentivoFiscal;
	}

	/**
	 * An incentive is in force when dataInicial <= data and either dataFinal >= data or dataFinal
	 * is null; both bounds are inclusive, so one with dataInicial T1 and dataFinal T2 matches data
	 * equal to T1 or T2, and an open-ended one matches every data from its start.
	 */
	private DetachedCriteria createCriteriaIncentivoFiscalVigente(CadastroGeralAiseEntity cadastroGeral, Date data) {
		return DetachedCriteria.forClass(IncentivoFiscalEntity.class, "i")
				.add(Restrictions.eq("i.idCadastro", cadastroGeral.getIdUnico()))
				.add(Restrictions.or(
						Restrictions.and(Restrictions.le("i.dataInicial", data),
								Restrictions.ge("i.dataFinal", data)),
						Restrictions.and(Restrictions.le("i.dataInicial", data),
								Restrictions.isNull("i.dataFinal"))));
	}

	private DetachedCriteria createCriteriaIncentivoFiscal(CadastroGeralAiseEntity cadastroGeral) {
		return DetachedCriteria.forClass(IncentivoFiscalEntity.class, "i")
				.add(Restrictions.eq("i.idCadastro", cadastroGeral.getIdUnico()));
	}

	private DetachedCriteria createCriteriaTipoIncidenciaIncentivoFiscal(DetachedCriteria criteriaIncentivoFiscal,
																		 String tipoIncidencia) {
		if (Objects.nonNull(tipoIncidencia)) {
			return criteriaIncentivoFiscal.add(Restrictions.eq("tipoIncidencia", tipoIncidencia));
		}
		return criteriaIncentivoFiscal
				.add(Restrictions.or(Restrictions.eq("tipoIncidencia", TipoIncidencia.SOMENTE_MUNICIPIO.getValor()),
						Restrictions.eq("tipoIncidencia", TipoIncidencia.TODOS_MUNICIPIOS.getValor())));
	}

	/**
	 * Ascending id makes the first element taken by findByCadastroGeralAndVencimento the lowest id
	 * among the matches.
	 */
	private DetachedCriteria orderIdIncentivoFiscal(DetachedCriteria criteriaIncentivoFiscal) {
		return criteriaIncentivoFiscal.addOrder(Order.asc("id"));
	}

	@Override
	public Page<IncentivoFiscalEntity> filtrar(HashMapEloFilter filtros, Integer numeroPagina, Integer tamanhoPagina) {
		// Both entries are cast to String, so a non-String value in the map fails with
		// ClassCastException.
		final String campo = (String) filtros.get(CAMPO);
		final String valor = (String) filtros.get(VALOR);

		// The alias incentivoFiscal must stay as it is, because the cadastro subqueries below
		// correlate on incentivoFiscal.idCadastro.
		DetachedCriteria criteria = DetachedCriteria.forClass(IncentivoFiscalEntity.class, "incentivoFiscal");
		Order orderBy = Order.asc(CODIGO);

		// An empty valor applies no filter and lists everything by id; a non-empty valor with an
		// unrecognised campo does the same.
		if (!EloStringUtils.isEmpty(valor)) {
			// id, descricao and nome compare campo ignoring case, while inscricaoMunicipal,
			// cnpjCpf, lei and descricaoLei need the exact spelling. The id, inscricaoMunicipal
			// and lei filters parse valor with Long.valueOf, which throws NumberFormatException on
			// text such as "12a".
			if (CODIGO.equalsIgnoreCase(campo)) {
				criteria.add(Restrictions.eq(CODIGO, Long.valueOf(valor)));
				orderBy = Order.asc(CODIGO);
			} else if (DESCRICAO.equalsIgnoreCase(campo)) {
				// Case-insensitive substring match: valor "saude" finds a descricao containing
				// "SAUDE" anywhere.
				criteria.add(Restrictions.ilike(DESCRICAO, valor, MatchMode.ANYWHERE));
				orderBy = Order.asc(DESCRICAO);
			} else if (INSCRICAO_MUNICIPAL.equals(campo)) {
				// Keeps incentives whose cadastro, linked by idUnico to idCadastro, has the given
				// code; EXISTS adds no join to the outer query, so each incentive is listed at
				// most once.
				DetachedCriteria criteriaCadastroGeral = DetachedCriteria.forClass(CadastroGeralAiseEntity.class,
						"cg")
						.add(Restrictions.eqProperty("cg.idUnico", "incentivoFiscal.idCadastro"))
						.add(Restrictions.eq("cg.id.codigo", Long.valueOf(valor)))
						.setProjection(Projections.property("cg.idUnico"));

				criteria.add(Subqueries.exists(criteriaCadastroGeral));
			} else if (NOME.equalsIgnoreCase(campo)) {
				DetachedCriteria criteriaCadastroGeral = DetachedCriteria.forClass(CadastroGeralAiseEntity.class,
						"cg")
						.createAlias("cg.pessoa", "pes")
						.add(Restrictions.eqProperty("cg.idUnico", "incentivoFiscal.idCadastro"))
						.add(Restrictions.ilike("pes.nome", valor, MatchMode.ANYWHERE))
						.setProjection(Projections.property("cg.idUnico"));

				criteria.add(Subqueries.exists(criteriaCadastroGeral));
			} else if (CNPJ_CPF.equals(campo)) {
				// The CPF/CNPJ is matched exactly, so valor must be written the same way as the
				// stored value.
				DetachedCriteria criteriaCadastroGeral = DetachedCriteria.forClass(CadastroGeralAiseEntity.class,
						"cg")
						.createAlias("cg.pessoa", "pes")
						.add(Restrictions.eqProperty("cg.idUnico", "incentivoFiscal.idCadastro"))
						.add(Restrictions.eq("pes.cnpjCpf", valor))
						.setProjection(Projections.property("cg.idUnico"));

				criteria.add(Subqueries.exists(criteriaCadastroGeral));
			} else if (LEI.equals(campo)) {
				// The act is found by its number and its idUnicoAtoISS values are matched against
				// the incentive's idAto; this subquery is not correlated, so several acts sharing
				// that number all count.
				DetachedCriteria criteriaLei = DetachedCriteria.forClass(AtoEntity.class, "lei")
						.add(Restrictions.eq("lei.numeroAto", Long.valueOf(valor)))
						.setProjection(Projections.property("lei.idUnicoAtoISS"));
				criteria.add(Subqueries.propertyIn("idAto", criteriaLei));
			} else if (DESCRICAO_LEI.equals(campo)) {
				DetachedCriteria criteriaLei = DetachedCriteria.forClass(AtoEntity.class, "lei")
						.add(Restrictions.ilike("lei.descricao", valor, MatchMode.ANYWHERE))
						.setProjection(Projections.property("lei.idUnicoAtoISS"));
				criteria.add(Subqueries.propertyIn("idAto", criteriaLei));
			}
		}

		// The total is taken before the order is added, so the count carries the filters but not
		// the ordering; the page query then reuses the same criteria instance.
		final Long quantidadeTotal = contarResultado(criteria);

		criteria.addOrder(orderBy);

		final List<IncentivoFiscalEntity> incentivosFiscais = findByCriteria(criteria, numeroPagina, tamanhoPagina);

		return new Page<>(incentivosFiscais, quantidadeTotal);
	}

	/**
	 * Applies the same in-force and contributor-type filters as findByCadastroGeralAndVencimento
	 * plus the incidence filter, and returns every match in id order rather than only the first.
	 */
	@Override
	public List<IncentivoFiscalEntity> loadByCadastroGeralByVencimentoAndTipoIncidencia(CadastroGeralAiseEntity cadastroGeral,
																						Date data,
																						TipoIncentivoFiscalContribuinte tipoIncentivoFiscalContribuinte,
																						String tipoIncidencia) {

		return findByCriteriaAny(orderIdIncentivoFiscal(
				createCriteriaTipoIncidenciaIncentivoFiscal(
						createCriteriaTipoIncentivoContribuinte(
								createCriteriaIncentivoFiscalVigente(cadastroGeral, data),
								tipoIncentivoFiscalContribuinte), tipoIncidencia)));
	}

	/**
	 * Takes the raw idCadastro instead of a cadastro entity and adds no ordering, unlike the other
	 * lookups.
	 */
	@Override
	public List<IncentivoFiscalEntity> carregarListaIncentivos(Long idCadastro) {
		return findByCriteria(DetachedCriteria.forClass(IncentivoFiscalEntity.class, "i")
				.add(Restrictions.eq("i.idCadastro", idCadastro)));
	}

	/**
	 * All incentives of the cadastro regardless of their dates, in ascending id order.
	 */
	@Override
	public List<IncentivoFiscalEntity> findByCadastroGeral(CadastroGeralAiseEntity cadastroGeral) {
		return findByCriteriaAny(
				orderIdIncentivoFiscal(createCriteriaIncentivoFiscal(cadastroGeral)));
	}
}
