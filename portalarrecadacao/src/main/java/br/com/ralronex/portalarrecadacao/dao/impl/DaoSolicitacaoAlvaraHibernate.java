/*
 * Data access for SolicitacaoAlvara records on Hibernate, mixing HQL strings built piece by piece
 * with Criteria queries. Its lookups find a request by number and exercicio, protocol or CPF/CNPJ,
 * list requests for validation and report screens, and return a page plus its total count. It also
 * projects DispensaAmbientalVO rows for requests without an AMBIENTAL laudo, and force-loads lazy
 * associations before an entity is used outside its session. Sequence numbers come from the
 * inherited getSequence, keyed by a module and a string built from the arguments. Since queries
 * are assembled as text, the order in which fragments are appended (header, conditions,
 * finalizado, ordering) decides whether the HQL is valid.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.domain.Page;
import br.com.ralronex.portalarrecadacao.controller.dataModel.SolicitacaoAlvaraDataModel;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.StatusLaudoAlvara;
import br.com.ralronex.portalarrecadacao.domain.vo.SolicitacaoAlvaraVo;
import br.com.ralronex.portalarrecadacao.domain.vod.DispensaAmbientalVO;
import br.com.ralronex.portalarrecadacao.enumerator.NaturezaSolicitacaoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoDocumentoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoPesquisaDispensaAmbientalEnum;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvara;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.ContratoSocialEntity;
import br.com.ralronex.tributacao.domain.aise.ContratoSocialPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.SituacaoMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.TipoLaudoEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.enumerator.TipoLaudoEnum;
import br.com.ralronex.util.date.EloDateUtils;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.math.EloNumberUtils;
import br.com.ralronex.util.sql.EloSqlUtils;
import br.com.ralronex.util.sql.Modulo;
import br.com.ralronex.util.string.EloStringUtils;

import com.google.common.base.Strings;

import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.criterion.Subqueries;
import org.hibernate.transform.Transformers;
import org.springframework.stereotype.Repository;

/**
 * Registered as the bean "repositorySolicitacaoAlvara"; findByHql, findByCriteriaUnique,
 * findByCriteriaAny and getSequence all come from DaoSequenciaHibernate, typed here for
 * SolicitacaoAlvaraEntity with Long ids.
 */
@Repository("repositorySolicitacaoAlvara")
public class DaoSolicitacaoAlvaraHibernate extends DaoSequenciaHibernate<SolicitacaoAlvaraEntity, Long> implements RepositorySolicitacaoAlvara {

	private static final long serialVersionUID = 6779138285190521001L;
	/**
	 * Matched against cadastroImobiliario.id.tipo in the paged search, together with id.codigo, so
	 * both parts of the composite key are compared.
	 */
	private static final Long TIPO_CADASTRO_IMOBILIARIO = 1L;
	/**
	 * A grauRisco equal to this value means no risk-level filter is applied in the paged search.
	 */
	private static final String TODOS = "T";

	/**
	 * Passes the entity class up so the inherited generic operations know which mapped type they
	 * query.
	 */
	@SuppressWarnings("unchecked")
	public DaoSolicitacaoAlvaraHibernate() {
		super(SolicitacaoAlvaraEntity.class);
	}

	/**
	 * True when at least one SolicitacaoAlvara references the given property code; only id.codigo
	 * is compared, embedded as a literal, and safeIsEmpty treats a null result the same as an
	 * empty list.
	 */
	@Override
	public boolean existeAlvaraPorEndereco(CadastroImobiliarioEntity cadastroImobiliario) {
		String sql = new StringBuilder()
				.append("select s from SolicitacaoAlvara s where ")
				.append("s.cadastroImobiliario.id.codigo = ")
				.append(cadastroImobiliario.getId().getCodigo()).toString();
		return !EloListUtils.safeIsEmpty(findByHql(sql));
	}
	
	

	/**
	 * numeroSolicitacao and exercicio are always equality filters; cpfCnpj narrows further only
	 * when non-empty, so with an empty cpfCnpj any holder's request with that number and year
	 * matches.
	 */
	@Override
	public SolicitacaoAlvaraEntity buscaSolicitacaoPorCpfCnpjExercicioNumSolic(Long numeroSolicitacao, Long exercicio,	String cpfCnpj) {

		DetachedCriteria criteria = DetachedCriteria.forClass(SolicitacaoAlvaraEntity.class)
				.add(Restrictions.eq("numeroSolicitacao", numeroSolicitacao))
				.add(Restrictions.eq("exercicio", exercicio));

		if (!EloStringUtils.isEmpty(cpfCnpj)) {
			criteria.add(Restrictions.eq("cpfCnpj", cpfCnpj));
		}

		return findByCriteriaUnique(criteria);
	}

	/**
	 * Returns requests whose processoGerado is null or 'N' and that have at least one laudo of
	 * type INSCRICAO_CADASTRAL whose status is neither EM_ANDAMENTO nor NAO_LIBERADO; the inner
	 * join drops requests with no laudos, and distinct stops a request with several matching
	 * laudos from appearing more than once.
	 */
	@Override
	public List<SolicitacaoAlvaraEntity> getSolicitacoesSemProcessoFiscalizacaoGerado() {
		StringBuilder hql = new StringBuilder();

		// The constructor expression needs an entity constructor taking these five values in this
		// order; the resulting objects carry only these fields.
		hql.append("select distinct new br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity( ");
		hql.append(" solicitacao.solicitacaoAlvara, ");
		hql.append(" solicitacao.numeroSolicitacao, ");
		hql.append(" solicitacao.exercicio, ");
		hql.append(" solicitacao.tipoDeInscricao, ");
		hql.append(" solicitacao.processoGerado ");
		hql.append(" ) ");
		hql.append(" from SolicitacaoAlvara solicitacao ");
		hql.append(" inner join solicitacao.laudos laudo ");
		hql.append(" where (solicitacao.processoGerado is null or solicitacao.processoGerado = 'N') ");
		hql.append(" and laudo.tipoLaudo.codigo = :tipoLaudo");
		hql.append(" and laudo.status != :statusEmAndamento");
		hql.append(" and laudo.status != :statusNaoLiberado");


		// Named parameters are bound below; each placeholder in the string needs a matching
		// setParameter before list() runs.
		Query query = EloSqlUtils.createQuery(hql.toString());
		query.setParameter("tipoLaudo", TipoLaudoEnum.INSCRICAO_CADASTRAL);
		query.setParameter("statusEmAndamento", StatusLaudoAlvara.EM_ANDAMENTO);
		query.setParameter("statusNaoLiberado", StatusLaudoAlvara.NAO_LIBERADO);

		return query.list();
	}

	/**
	 * One counter under the key "solicitacaoalvara" in the ALVARAONLINE module.
	 */
	@Override
	public Long getSequence() {
		return super.getSequence(Modulo.ALVARAONLINE, "solicitacaoalvara");
	}

	/**
	 * Each entidade/exercicio pair gets its own key, e.g. entidade 3 and exercicio 2015 give
	 * "numerosolicitacao_3_2015".
	 */
	@Override
	public Long getNumeroSolicitacao(Long entidade, Long exercicio) {
		return super.getSequence(Modulo.ALVARAONLINE, "numerosolicitacao_" + entidade + "_" + exercicio);
	}

	/**
	 * Search modes are tried in priority order: number plus exercicio, then protocoloRedeSim, then
	 * CPF/CNPJ; each mode is restricted to finalizado 'S' and ordered newest first. A null vo, or
	 * one rejected by filtroInvalido, throws IllegalArgumentException. When no fragment was
	 * appended, null is returned instead of an empty list.
	 */
	@Override
	public List<SolicitacaoAlvaraEntity> buscaSolicitacaoPorCpfCnpj(SolicitacaoAlvaraVo vo) {
		if (vo == null || filtroInvalido(vo)) {
			throw new IllegalArgumentException("Filtro inválido para pesquisar.");
		}

		StringBuilder str = new StringBuilder();

		if ((vo.getNumeroSolicitacao() != null && !EloStringUtils.isEmpty(vo.getNumeroSolicitacao())) &&
				(EloNumberUtils.isBiggerThanZero(vo.getExercicio()))) {
			criarCabecalhoConsultaHql(str);
			// Long.valueOf throws NumberFormatException when the number text is not numeric, e.g.
			// "12a".
			str.append(" s.numeroSolicitacao = ").append(Long.valueOf(vo.getNumeroSolicitacao()));
			str.append(" and s.exercicio = ").append(vo.getExercicio());
			adicionarFinalizado(str);
			adicionarOrdenacaoHql(str);
		} else {
			if (!EloStringUtils.isEmpty(vo.getProtocoloRedeSim())) {
				criarCabecalhoConsultaHql(str);
				// Apostrophes are doubled so the value stays inside its quoted literal, e.g. AB'1
				// is written as 'AB''1'.
				str.append(" s.protocoloRedeSim = '").append(vo.getProtocoloRedeSim().replace("'", "''")).append("'");
				adicionarFinalizado(str);
				adicionarOrdenacaoHql(str);
			} else if (!EloStringUtils.isEmpty(vo.getCpfCnpj())) {
				criarCabecalhoConsultaHql(str);
				// Compares the CPF/CNPJ of the person reached through
				// cadastroMobiliario.cadastroGeral.pessoa, not the request's own cpfCnpj field;
				// this implicit path navigation joins those associations, so requests without a
				// cadastroMobiliario cannot match.
				str.append(" s.cadastroMobiliario.cadastroGeral.pessoa.cnpjCpf = '").append(vo.getCpfCnpj().replace("'", "''")).append("'");
				adicionarFinalizado(str);
				adicionarOrdenacaoHql(str);
			}
		}
		
		if (str.toString().isEmpty()) {
			return null;
		}
		return findByHql(str.toString());
	}
	

	/**
	 * Restricts to finalized requests; it must follow a condition and precede the ordering
	 * fragment.
	 */
	private void adicionarFinalizado(StringBuilder str) {
		str.append("and s.finalizado = 'S'");
	}

	/**
	 * Ends with "where", so a condition has to be appended right after it.
	 */
	private void criarCabecalhoConsultaHql(StringBuilder str) {
		str.append(" Select s From SolicitacaoAlvara s where ");
	}
	
	/**
	 * Must be the last fragment, since nothing can follow an order by clause.
	 */
	private void adicionarOrdenacaoHql(StringBuilder str) {
		str.append(" order by s.dataSolicitacao desc ");
	}
	
	/**
	 * True only when every search mode is unusable: the number/exercicio pair is incomplete
	 * (number empty or exercicio not above zero), and both protocol and CPF/CNPJ are empty.
	 * Example: number "10", exercicio 0, others empty gives true, so the caller throws.
	 */
	private boolean filtroInvalido(SolicitacaoAlvaraVo vo) {
		return (EloStringUtils.isEmpty(vo.getNumeroSolicitacao())
				|| !EloNumberUtils.isBiggerThanZero(vo.getExercicio()))
				&& EloStringUtils.isEmpty(vo.getProtocoloRedeSim())
				&& EloStringUtils.isEmpty(vo.getCpfCnpj());
	}

	/**
	 * Every filter is optional except finalizado 'S'; numeric filters apply only when
	 * isBiggerThanZero accepts them. DISTINCT_ROOT_ENTITY removes the repeated roots that the
	 * documents join would otherwise produce, and results come newest number first.
	 */
	@Override
	public List<SolicitacaoAlvaraEntity> buscaSolicitacoesParaValidar(Long numeroSolicitacao, Long exercicio,
			String cpfCnpj, Date dataInicial, Date dataFinal, boolean documentoNaoValidado) {

		DetachedCriteria criteria = DetachedCriteria.forClass(SolicitacaoAlvaraEntity.class)
				.setResultTransformer(DetachedCriteria.DISTINCT_ROOT_ENTITY)
				.add(Restrictions.eq("finalizado", "S"))
				.addOrder(Order.desc("numeroSolicitacao"));
		
		if (EloNumberUtils.isBiggerThanZero(numeroSolicitacao)) {
			criteria.add(Restrictions.eq("numeroSolicitacao", numeroSolicitacao));
		}
		
		if (EloNumberUtils.isBiggerThanZero(exercicio)) {
			criteria.add(Restrictions.eq("exercicio", exercicio));
		}
		
		if (!EloStringUtils.isEmpty(cpfCnpj)) {
			criteria.add(Restrictions.eq("cpfCnpj", cpfCnpj));
		}
		
		// With both dates the range is inclusive (between); with only a start it is strictly
		// after, with only an end strictly before, e.g. dataFinal alone excludes requests dated
		// exactly dataFinal.
		if (dataInicial != null) {
			if (dataFinal != null) {
				criteria.add(Restrictions.between("dataSolicitacao", dataInicial, dataFinal));
			} else {
				criteria.add(Restrictions.gt("dataSolicitacao", dataInicial));
			}
		} else if (dataFinal != null) {
			criteria.add(Restrictions.lt("dataSolicitacao", dataFinal));
		}
		
		// createCriteria inner-joins documentos, so only requests with at least one document in
		// EM_ANALISE remain.
		if (documentoNaoValidado) {
			criteria.createCriteria("documentos").add(Restrictions.eq("situacao", "EM_ANALISE"));
		}
		
		return findByCriteriaAny(criteria);
	}

	/**
	 * Joins request, laudo and laudo type in the from clause through where conditions; distinct
	 * keeps one row per request when several laudos match. Every filter is appended as a literal
	 * and the list is ordered by dataSolicitacao, newest first.
	 */
	@Override
	public List<SolicitacaoAlvaraEntity> buscaSolicitacoesParecerDosLaudos(String solicitacao, String cpfCnpj, Date dataInicial,
			Date dataFinal, TipoLaudoEntity tipoLaudo, StatusLaudoAlvara situacaoLaudo) {

		StringBuilder query = new StringBuilder();

		query.append("Select distinct sol From SolicitacaoAlvara sol , LaudoAlvara laudo , TipoLaudo tipo");
		query.append(" where sol.solicitacaoAlvara = laudo.idSolicitacaoAlvara.solicitacaoAlvara ");
		query.append(" and laudo.tipoLaudo.idTipoLaudo = tipo.idTipoLaudo and sol.finalizado = 'S' ");

		if (tipoLaudo != null) {
			query.append(" and tipo.idTipoLaudo = " + tipoLaudo.getIdTipoLaudo());
		}

		if (situacaoLaudo != null) {
			// Filtering by EM_ANDAMENTO also accepts laudos whose vistoriar flag is 'S', whatever
			// their status; any other status is compared with its getCodigo value.
			if (StatusLaudoAlvara.EM_ANDAMENTO == situacaoLaudo) {
				query.append(
						" and (laudo.status = '" + StatusLaudoAlvara.EM_ANDAMENTO + "' or laudo.vistoriar = 'S') ");
			} else {
				query.append(" and  laudo.status = '" + situacaoLaudo.getCodigo() + "'");
			}
		}

		// The text is expected as number/year, e.g. "10/2015" adds numeroSolicitacao = 10 and
		// exercicio = 2015. If there is no slash or a part is not numeric, the whole string is
		// never appended (it is built before append), a validation message is queued, and the
		// query runs without this filter.
		if (!EloStringUtils.isEmpty(solicitacao)) {
			try {
				String[] consulta = solicitacao.split("/");
				query.append(" and sol.numeroSolicitacao = " + Long.valueOf(consulta[0].trim())
						+ " and sol.exercicio = " + Long.valueOf(consulta[1].trim()));
			} catch (Exception e) {
				ShowMessage.addErrorMessage("validacao",
						"Verifique o número informado. O número deve estar no formato 'número/ano'. Exemplo: 10/2015");
			}
		}

		if (!EloStringUtils.isEmpty(cpfCnpj)) {
			query.append(" and sol.cpfCnpj = '" + cpfCnpj.replace("'", "''") + "'");
		}

		// Dates are written as ANSI strings; here both bounds are inclusive (between, >=, <=),
		// unlike the strict gt/lt used in buscaSolicitacoesParaValidar.
		if (dataInicial != null) {
			if (dataFinal != null) {
				query.append(" and  sol.dataSolicitacao between '" + EloDateUtils.toAnsiDateString(dataInicial)
						+ "' and '" + EloDateUtils.toAnsiDateString(dataFinal) + "'");
			} else {
				query.append(" and sol.dataSolicitacao >= '" + EloDateUtils.toAnsiDateString(dataInicial) + "'");
			}
		} else if (dataFinal != null) {
			query.append(" and sol.dataSolicitacao <= '" + EloDateUtils.toAnsiDateString(dataFinal) + "'");
		}
		query.append(" order by sol.dataSolicitacao desc");

		return findByHql(query.toString());
	}

	/**
	 * Key in the TRIBUTOS module, e.g. entidade "3", exercicio "2015", grupo "7" gives
	 * "DOCUMENTOGRUPO_3_2015_7".
	 */
	@Override
	public Long getSequenceNumeroAlvara(String entidade, String exercicio, String grupo) {
		return super.getSequence(Modulo.TRIBUTOS, "DOCUMENTOGRUPO_"+entidade+"_"+exercicio+"_"+grupo);
	}
	
	/**
	 * Same lookup as buscaSolicitacaoPorCpfCnpjExercicioNumSolic, except the optional CPF/CNPJ is
	 * compared with cpfCnpjConsulta.
	 */
	@Override
	public SolicitacaoAlvaraEntity buscaConsultaPreviaPorCpfCnpjExercicioNumSolic(Long solicitacao, Long exercicio, String cpfCnpj) {
		DetachedCriteria criteria = DetachedCriteria.forClass(SolicitacaoAlvaraEntity.class)
				.add(Restrictions.eq("numeroSolicitacao", solicitacao))
				.add(Restrictions.eq("exercicio", exercicio));

		if (!EloStringUtils.isEmpty(cpfCnpj)) {
			criteria.add(Restrictions.eq("cpfCnpjConsulta", cpfCnpj));
		}

		return findByCriteriaUnique(criteria);
	}

	
	/**
	 * Builds a select and a count query that share one hqlCondicoes (joins plus where), so the
	 * total and the page always use the same filters. The count uses count(distinct id) to match
	 * the distinct rows of the select. Returns a Page holding the current slice and the total.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Page<SolicitacaoAlvaraEntity> carregarListaSolicitacaoAlvaraPaginado(SolicitacaoAlvaraDataModel solicitacaoAlvara, Integer pagina, Integer tamanhoPagina) {
		StringBuilder hqlSolicitacao = new StringBuilder();
		StringBuilder hqlCount = new StringBuilder();
		StringBuilder hqlCondicoes = new StringBuilder();
		
		hqlSolicitacao.append("select distinct solicitacao from SolicitacaoAlvara solicitacao ");
		hqlCount.append("select count(distinct solicitacao.solicitacaoAlvara) from SolicitacaoAlvara solicitacao ");
		
		// The laudo alias is joined whenever any laudo filter is active, including the two
		// document flags, because the docsLaudo join and the exists subquery refer to it. Being an
		// inner join, it excludes requests without laudos.
		if (solicitacaoAlvara.getTipoLaudoFiltro() != null || !EloListUtils.safeIsEmpty(solicitacaoAlvara.getTiposLaudoFiltro())
				|| solicitacaoAlvara.getSituacaoLaudoFiltro() != null || !EloListUtils.safeIsEmpty(solicitacaoAlvara.getSituacoesLaudoFiltro()) || solicitacaoAlvara.getLaudoDocumentosNaoValidadosFiltro() 
				|| solicitacaoAlvara.isSolicitacoesComAnexoNosLaudosFiltro()) {
			hqlCondicoes.append(" join solicitacao.laudos laudo ");
		}
		// A left join keeps requests with no documents, but the doc conditions added later still
		// require a matching document row when they apply.
		if (!EloListUtils.safeIsEmpty(solicitacaoAlvara.getSituacoesDocumento()) || solicitacaoAlvara.isSomenteComDocumentosValidados() || solicitacaoAlvara.isBuscaPendenciaRenovacao() || solicitacaoAlvara.isDocumentoNaoValidado()) {
			hqlCondicoes.append(" left join solicitacao.documentos doc ");
		}
		if (solicitacaoAlvara.getNaturezaSolicitacaoFiltro() != null) {
			hqlCondicoes.append(" join solicitacao.naturezas nat ");
		}
		// Must come after the laudo join, since it uses that alias.
		if (solicitacaoAlvara.getLaudoDocumentosNaoValidadosFiltro() || solicitacaoAlvara.isSolicitacoesComAnexoNosLaudosFiltro()) {
			hqlCondicoes.append(" join laudo.documentos docsLaudo");
		}

		// The where clause is always present, so every later fragment can start with "and".
		hqlCondicoes.append(" where solicitacao.finalizado = 'S' ");
		
		if (EloNumberUtils.isBiggerThanZero(solicitacaoAlvara.getNumeroSolicitacaoFiltro())) {
        	hqlCondicoes.append(" and solicitacao.numeroSolicitacao = ").append(solicitacaoAlvara.getNumeroSolicitacaoFiltro());
        }
		
		// cpfCnpj, dataInicial, dataFinal, protocoloRedeSim and grauRisco are named parameters;
		// the checks further down that bind them repeat these exact conditions on both queries,
		// and a mismatch leaves a placeholder unbound or sets an absent one.
		if (!EloStringUtils.isEmpty(solicitacaoAlvara.getCpfCnpjFiltro())) {
			hqlCondicoes.append(" and solicitacao.cpfCnpj = :cpfCnpj ");
        }

        if (solicitacaoAlvara.getDataInicialFiltro() != null) {
        	hqlCondicoes.append(" and solicitacao.dataSolicitacao >= :dataInicial ");
        }

        if (solicitacaoAlvara.getDataFinalFiltro() != null) {
        	hqlCondicoes.append(" and solicitacao.dataSolicitacao <= :dataFinal ");
        }

        if (solicitacaoAlvara.getTipoLaudoFiltro() != null) {
			hqlCondicoes.append(" and laudo.tipoLaudo.idTipoLaudo = ").append(solicitacaoAlvara.getTipoLaudoFiltro().getIdTipoLaudo());
        }
        
        // Can combine with the single-type filter above; both are ANDed, e.g. ids 4 and 9 give "in
        // (4, 9)".
        if (!EloListUtils.safeIsEmpty(solicitacaoAlvara.getTiposLaudoFiltro())) {

			String resultado = solicitacaoAlvara.getTiposLaudoFiltro().stream()
					.map(tipoLaudo -> tipoLaudo.getIdTipoLaudo().toString())
					.collect(Collectors.joining(", "));

			hqlCondicoes.append(" and laudo.tipoLaudo.idTipoLaudo in (").append(resultado).append(")");
        }

        if (solicitacaoAlvara.getSituacaoLaudoFiltro() != null) {
			hqlCondicoes.append(" and laudo.status = '").append(solicitacaoAlvara.getSituacaoLaudoFiltro().getCodigo()).append("' ");
        }
        
        if (!EloListUtils.safeIsEmpty(solicitacaoAlvara.getSituacoesLaudoFiltro())) {

			// Each situation code is quoted, e.g. two situations give "in ('<code1>', '<code2>')".
			String resultado = solicitacaoAlvara.getSituacoesLaudoFiltro().stream()
					.map(situacao ->"'"+situacao.getCodigo() + "'")
					.collect(Collectors.joining(", "));

			hqlCondicoes.append(" and laudo.status in (").append(resultado).append(")");
        }

        if (EloNumberUtils.isBiggerThanZero(solicitacaoAlvara.getExercicio())) {
        	hqlCondicoes.append(" and solicitacao.exercicio = " + solicitacaoAlvara.getExercicio());
        }

        if (!EloListUtils.safeIsEmpty(solicitacaoAlvara.getSituacoesDocumento())) {

			// Document situations are matched by enum name, each wrapped in quotes.
			String resultado = solicitacaoAlvara.getSituacoesDocumento().stream()
					.map(documento ->"'"+documento.name()+"'")
					.collect(Collectors.joining(", "));

			hqlCondicoes.append(" and doc.situacao in (").append(resultado).append(")");
        }
        
        if(solicitacaoAlvara.isBuscaPendenciaRenovacao()) {
			hqlCondicoes.append(" and doc.renovacao = 'S'");
        }

        if(solicitacaoAlvara.isDocumentoNaoValidado()) {
			hqlCondicoes.append(" and doc.situacao = '").append(SituacaoDocumentoAlvaraEnum.EM_ANALISE.name()).append("'");
        }
        
        // Only the SimNaoEnum short texts for SIM or NAO add a condition; any other non-null value
        // leaves processoGerado unfiltered.
        if(Objects.nonNull(solicitacaoAlvara.getProcessoFiscalizacao())) {
        	if(SimNaoEnum.SIM.getShortText().equals(solicitacaoAlvara.getProcessoFiscalizacao())) {
            	hqlCondicoes.append("and solicitacao.processoGerado = 'S'");
        	}else if(SimNaoEnum.NAO.getShortText().equals(solicitacaoAlvara.getProcessoFiscalizacao())) {
            	hqlCondicoes.append("and solicitacao.processoGerado = 'N'");
        	}
        }
        
        if (solicitacaoAlvara.getTipoInscricaoFiltro() != null) {
        	TipoInscricaoAlvaraEntity tipoInscricao = solicitacaoAlvara.getTipoInscricaoFiltro();
        	// Sigla M and sigla MP each select requests of both kinds; any other sigla is matched
        	// exactly.
        	if("M".equals(tipoInscricao.getSigla()) || "MP".equals(tipoInscricao.getSigla())) {
            	hqlCondicoes.append(" and (solicitacao.tipoDeInscricao.sigla = '").append("M").append("'");
            	hqlCondicoes.append("       or solicitacao.tipoDeInscricao.sigla = '").append("MP").append("')");
        	}else {
            	hqlCondicoes.append(" and solicitacao.tipoDeInscricao.sigla = '").append(tipoInscricao.getSigla()).append("'");
        	}

        }
        
        if (solicitacaoAlvara.getNaturezaSolicitacaoFiltro() != null) {
        	hqlCondicoes.append(" and nat.naturezaSolicitacao = ").append(solicitacaoAlvara.getNaturezaSolicitacaoFiltro().getNaturezaSolicitacao());
        }

        // The filter text goes through Long.valueOf, so non-numeric input throws
        // NumberFormatException; both codigo and tipo of the composite key are compared.
        if (!EloStringUtils.isEmpty(solicitacaoAlvara.getCadastroImobiliarioFiltro())) {
        	hqlCondicoes.append(" and solicitacao.cadastroImobiliario.id.codigo = ").append(Long.valueOf(solicitacaoAlvara.getCadastroImobiliarioFiltro()));
        	hqlCondicoes.append(" and solicitacao.cadastroImobiliario.id.tipo = ").append(TIPO_CADASTRO_IMOBILIARIO);
        }

        // Passes when every document of the request is VALIDADO (none is different or null), or
        // when the request has no documents at all.
        if (solicitacaoAlvara.isSomenteComDocumentosValidados()) {
        	hqlCondicoes.append("and (not exists ( select documento from SolicitacaoAlvaraDocumento documento ")
				.append("where documento.solicitacaoAlvara = solicitacao and (documento.situacao != '")
				.append(SituacaoDocumentoAlvaraEnum.VALIDADO.name()).append("' or documento.situacao is null)) ")
				.append("or not exists (select documento from SolicitacaoAlvaraDocumento documento where documento.solicitacaoAlvara = solicitacao) ) ");
        }

		if (!EloStringUtils.isEmpty(solicitacaoAlvara.getProtocoloRedeSim())){
			hqlCondicoes.append(" and protocoloRedeSim = :protocoloRedeSim");
		}

		// Uses the docsLaudo alias joined above, keeping requests with at least one laudo document
		// whose docValidado is 'N'.
		if(solicitacaoAlvara.getLaudoDocumentosNaoValidadosFiltro()) {
			hqlCondicoes.append(" and docsLaudo.docValidado = 'N'");
		}

		// Keeps requests whose joined laudo has at least one LaudoAlvaraDocumento row.
		if(solicitacaoAlvara.isSolicitacoesComAnexoNosLaudosFiltro()) {
			hqlCondicoes.append(" and exists (select docsLaudo2.id from LaudoAlvaraDocumento docsLaudo2 ")
					.append(" where docsLaudo2.laudoAlvara = laudo.idLaudoAlvara)");
		}

		boolean filtraGrauRisco = !Strings.isNullOrEmpty(solicitacaoAlvara.getGrauRisco()) && !solicitacaoAlvara.getGrauRisco().equals(TODOS);
		if (filtraGrauRisco) {
			hqlCondicoes.append(" and grauRisco = :grauRisco");
		}

		// hqlCondicoes is appended to each header separately, so both strings end with the same
		// joins and conditions.
		Query queryCount = EloSqlUtils.createQuery(hqlCount.append(hqlCondicoes).toString());
		Query query = EloSqlUtils.createQuery(hqlSolicitacao.append(hqlCondicoes).toString());

		// pagina is a row offset, not a page index: pagina 20 with tamanhoPagina 10 returns rows
		// 21 to 30. Only the select is limited; the count covers all matches.
		query.setFirstResult(pagina).setMaxResults(tamanhoPagina);

        if (solicitacaoAlvara.getDataInicialFiltro() != null) {
        	queryCount.setParameter("dataInicial", solicitacaoAlvara.getDataInicialFiltro());
        	query.setParameter("dataInicial", solicitacaoAlvara.getDataInicialFiltro());
        }

        if (solicitacaoAlvara.getDataFinalFiltro() != null) {
        	queryCount.setParameter("dataFinal", solicitacaoAlvara.getDataFinalFiltro());
        	query.setParameter("dataFinal", solicitacaoAlvara.getDataFinalFiltro());
        }

        if (!EloStringUtils.isEmpty(solicitacaoAlvara.getCpfCnpjFiltro())) {
        	queryCount.setParameter("cpfCnpj", solicitacaoAlvara.getCpfCnpjFiltro());
        	query.setParameter("cpfCnpj", solicitacaoAlvara.getCpfCnpjFiltro());
        }

        if (!EloStringUtils.isEmpty(solicitacaoAlvara.getProtocoloRedeSim())) {
        	queryCount.setParameter("protocoloRedeSim", solicitacaoAlvara.getProtocoloRedeSim());
        	query.setParameter("protocoloRedeSim", solicitacaoAlvara.getProtocoloRedeSim());
        }

        if (filtraGrauRisco) {
        	queryCount.setParameter("grauRisco", solicitacaoAlvara.getGrauRisco());
        	query.setParameter("grauRisco", solicitacaoAlvara.getGrauRisco());
        }

		// count in HQL returns a Long, which becomes the Page total.
		Long count = (Long) queryCount.uniqueResult();
		List<SolicitacaoAlvaraEntity> solicitacoes = query.list();
		return new Page<>(solicitacoes, count);
	}

	/**
	 * A single counter "numeroalvara" in ALVARAONLINE, separate from the three-argument overload,
	 * which keys by entidade, exercicio and grupo in TRIBUTOS.
	 */
	@Override
	public Long getSequenceNumeroAlvara() {
		return super.getSequence(Modulo.ALVARAONLINE, "numeroalvara");
	}

	/**
	 * Touches lazy collections and proxies with Hibernate.initialize so the entity graph can be
	 * read after the session closes; it has to run while the entity's session is still open.
	 * Returns the same instance it received.
	 */
	@Override
	public SolicitacaoAlvaraEntity inicializarDadosSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacao) {
		Hibernate.initialize(solicitacao.getDebitos());
		Hibernate.initialize(solicitacao.getLaudos());
		// Activities are loaded together with each activity's numerosConselho.
		if (Objects.nonNull(solicitacao.getSolicitacaoAlvaraAtividades())) {
			Hibernate.initialize(solicitacao.getSolicitacaoAlvaraAtividades());
			solicitacao.getSolicitacaoAlvaraAtividades()
					.forEach(p -> Hibernate.initialize(p.getNumerosConselho()));
		}
		// For each laudo, its documents, type observations and renewal histories are loaded.
		if (!EloListUtils.safeIsEmpty(solicitacao.getLaudos())) {
			for (LaudoAlvaraEntity laudoAlvara : solicitacao.getLaudos()) {
				Hibernate.initialize(laudoAlvara.getDocumentos());
				Hibernate.initialize(laudoAlvara.getObservacoesTipoLaudo());
				Hibernate.initialize(laudoAlvara.getHistoricosRenovacao());
			}
		}
		Hibernate.initialize(solicitacao.getNaturezas());
		Hibernate.initialize(solicitacao.getDocumentos());
		Hibernate.initialize(solicitacao.getSefazDocumentos());
		Hibernate.initialize(solicitacao.getSolicitacaoAlvaraAtividades());
		if (!EloListUtils.safeIsEmpty(solicitacao.getSolicitacaoAlvaraAtividades())) {
			for (SolicitacaoAlvaraAtividadeEntity atividade : solicitacao.getSolicitacaoAlvaraAtividades()) {
				Hibernate.initialize(atividade.getNumerosConselho());
			}
		}

		// The cadastroMobiliario branch runs only when one is linked, and loads its registry data,
		// contrato social members with their addresses and contacts, CNAEs, MEI activities, CBOs,
		// situations and services.
		if (Objects.nonNull(solicitacao.getCadastroMobiliario())){
			Hibernate.initialize(solicitacao.getCadastroMobiliario());
			Hibernate.initialize(solicitacao.getCadastroMobiliario().getCadastroGeral().getIsencoes());
			Hibernate.initialize(solicitacao.getCadastroMobiliario().getMobiliarioHorarioEspecial());
			if (!EloListUtils.safeIsEmpty(solicitacao.getCadastroMobiliario().getContratosSociais())) {
				Hibernate.initialize(solicitacao.getCadastroMobiliario().getContratosSociais());
				for (ContratoSocialEntity contratoSocial : solicitacao.getCadastroMobiliario().getContratosSociais()) {
					Hibernate.initialize(contratoSocial.getPessoas());
					for (ContratoSocialPessoaEntity contratoPessoa : contratoSocial.getPessoas()) {
						Hibernate.initialize(contratoPessoa.getId().getPessoa().getEnderecos());
						Hibernate.initialize(contratoPessoa.getId().getPessoa().getContatos());
					}
				}
			}
			Hibernate.initialize(solicitacao.getCadastroMobiliario().getMobiliarioCnaes());
			Hibernate.initialize(solicitacao.getCadastroMobiliario().getMobiliarioAtividadeMeis());
			Hibernate.initialize(solicitacao.getCadastroMobiliario().getMobiliarioCbos());
			Hibernate.initialize(solicitacao.getCadastroMobiliario().getMobiliarioSituacao());
			Hibernate.initialize(solicitacao.getCadastroMobiliario().getMobiliarioServicos());
			if (Objects.nonNull(solicitacao.getCadastroMobiliario().getCadastroGeral())
					&& Objects.nonNull(solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa())) {
				Hibernate.initialize(solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa().getEnderecos());
			}

			// For each situation entry that has a SituacaoMobiliario, its
			// situacoesMobiliarioAlvara are loaded as well.
			solicitacao.getCadastroMobiliario().getMobiliarioSituacao().stream().forEach(s -> {
				if (Objects.nonNull(s.getSituacaoMobiliario())) {
					Hibernate.initialize(s.getSituacaoMobiliario().getSituacoesMobiliarioAlvara());
				}
			});

			Hibernate.initialize(solicitacao.getCadastroMobiliario().getCadastroGeral().getIsencoes());
			if (solicitacao.getCadastroMobiliario().getCadastroImobiliario() != null) {
				Hibernate.initialize(solicitacao.getCadastroMobiliario().getCadastroImobiliario());
				Hibernate.initialize(solicitacao.getCadastroMobiliario().getCadastroImobiliario().getTestadas());
				Hibernate.initialize(solicitacao.getCadastroMobiliario().getCadastroImobiliario().getTestadasGenericas());
			}

			// The current situation comes from getMobiliarioSituacaoAtual and has its own
			// situacoesMobiliarioAlvara loaded when non-null.
			SituacaoMobiliarioEntity situacaoAtual = solicitacao.getCadastroMobiliario().getMobiliarioSituacaoAtual();
			if (situacaoAtual != null) {
				Hibernate.initialize(situacaoAtual.getSituacoesMobiliarioAlvara());
			}

			if(solicitacao.getCadastroMobiliario().getCadastroGeral() != null &&
					solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa() != null) {
				Hibernate.initialize(solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa().getContatos());
			}
		}

		// Loads the request's own contrato social members, separate from those reached through
		// cadastroMobiliario.
		carregarContratoSocial(solicitacao);

		// The request's direct cadastroImobiliario gets its segments and testadas loaded.
		if (Objects.nonNull(solicitacao.getCadastroImobiliario())) {
			Hibernate.initialize(solicitacao.getCadastroImobiliario().getSegmentos());
			Hibernate.initialize(solicitacao.getCadastroImobiliario().getTestadas());
		}

		return solicitacao;
	}

	/**
	 * Does nothing when the request has no contrato social; otherwise loads its pessoas.
	 */
	@Override
	public void carregarContratoSocial(SolicitacaoAlvaraEntity solicitacaoAlvara) {
		if (solicitacaoAlvara.getContratoSocial() != null) {
			Hibernate.initialize(solicitacaoAlvara.getContratoSocial().getPessoas());
		}
	}
	
	/**
	 * Lists finalized requests of natureza INICIAL, MUDANCA_ENDERECO or ALTERACAO_ATIVIDADE that
	 * have no AMBIENTAL laudo, newest exercicio and number first. tipoPesquisa decides the
	 * dispensa join: NAO_EMITIDA left-joins and keeps rows with no dispensa, EMITIDA inner-joins
	 * so only requests with one remain, and any other value, null included, left-joins with no
	 * filter.
	 */
	@Override
	public List<DispensaAmbientalVO> carregarSolicitacoesSemLaudoAmbiental(TipoPesquisaDispensaAmbientalEnum tipoPesquisa) {
		
		DetachedCriteria criteria = DetachedCriteria.forClass(SolicitacaoAlvaraEntity.class, "sa")
				.createAlias("sa.naturezas", "naturezaJuridica")
				.add(Subqueries.notExists(subQueryTipoLaudo()))
				.add(Restrictions.or(inicial(), alteracaoAtividadeEEndereco()))
				.add(Restrictions.eq("sa.finalizado", SimNaoEnum.getSimShortText()))
				.addOrder(Order.desc("sa.exercicio"))
				.addOrder(Order.desc("sa.numeroSolicitacao"));
		
		if (TipoPesquisaDispensaAmbientalEnum.NAO_EMITIDA.equals(tipoPesquisa)) {
			criteria.createAlias("sa.solicitacaoDispensaAmbiental", "dispensa", CriteriaSpecification.LEFT_JOIN);
			criteria.add(Restrictions.isNull("dispensa.id"));
		} else if (TipoPesquisaDispensaAmbientalEnum.EMITIDA.equals(tipoPesquisa)) {
			criteria.createAlias("sa.solicitacaoDispensaAmbiental", "dispensa", CriteriaSpecification.INNER_JOIN);
		} else {
			criteria.createAlias("sa.solicitacaoDispensaAmbiental", "dispensa", CriteriaSpecification.LEFT_JOIN);
		}
	
		// Every column is a group-by, which collapses the repeats produced by the naturezas join
		// into one row per distinct column set. aliasToBean fills DispensaAmbientalVO through
		// properties named like each alias, so "dispensa" receives the dispensa id.
		criteria.setProjection(Projections.projectionList()
				.add(Projections.groupProperty("solicitacaoAlvara"), "solicitacaoAlvara")
				.add(Projections.groupProperty("sa.numeroSolicitacao"), "numeroSolicitacao")
				.add(Projections.groupProperty("sa.exercicio"), "exercicio")
				.add(Projections.groupProperty("sa.dataSolicitacao"), "dataSolicitacao")
				.add(Projections.groupProperty("dispensa.id"), "dispensa")
				.add(Projections.groupProperty("nomeRazaoSocial"), "nomeRazaoSocial")
				.add(Projections.groupProperty("cpfCnpj"), "cpfCnpj")
				.add(Projections.groupProperty("dispensa.dataSolicitacao"), "dataEmissaoDispensa")
				.add(Projections.groupProperty("dispensa.solicitante"), "solicitante")
				)
			.setResultTransformer(Transformers.aliasToBean(DispensaAmbientalVO.class));
		
		return findByCriteriaAny(criteria);
	}

	/**
	 * Refers to the alias naturezaJuridica, so it only works in a criteria that has created that
	 * alias.
	 */
	private Criterion alteracaoAtividadeEEndereco() {
		return Restrictions.or(Restrictions.eq("naturezaJuridica.codigo", NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO.getValue()),
				Restrictions.eq("naturezaJuridica.codigo", NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE.getValue()));
	}
	
	/**
	 * Same alias requirement as alteracaoAtividadeEEndereco; matches only the INICIAL natureza
	 * code.
	 */
	private Criterion inicial() {
		return Restrictions.eq("naturezaJuridica.codigo", NaturezaSolicitacaoAlvaraEnum.INICIAL.getValue());
	}

	/**
	 * A correlated subquery tied to the outer alias "sa", so it is valid only inside a criteria
	 * whose root alias is "sa"; it projects the id because notExists only checks whether a row
	 * exists.
	 */
	private DetachedCriteria subQueryTipoLaudo() {
		return DetachedCriteria.forClass(LaudoAlvaraEntity.class, "laudoAlvara")
		.createAlias("laudoAlvara.tipoLaudo", "tipoLaudo")
		.add(Restrictions.eq("tipoLaudo.codigo", TipoLaudoEnum.AMBIENTAL))
		.add(Restrictions.eqProperty("laudoAlvara.idSolicitacaoAlvara", "sa.solicitacaoAlvara"))
		.setProjection(Projections.id());
	}
}
