/*
 * Hibernate repository for DebitoEntity records, which looks up debits by id, by optional search
 * filters, by guide and fiscal year, by alvará request and by registry, and can return one page at
 * a time. Simple lookups build a DetachedCriteria and pass it to the inherited findByCriteria or
 * findByCriteriaUnique. Multi-join searches assemble HQL text in a StringBuilder and run it
 * through EloSqlUtils.createQuery or findByHql. An optional filter adds its clause only when its
 * argument is present, and the matching parameter is bound under the same test, so the append and
 * bind conditions must change together. The only state is the two constants.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.domain.Page;
import br.com.ralronex.tributacao.domain.CadastroGeral;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.DebitoEntity;
import br.com.ralronex.tributacao.domain.aise.DebitoPK;
import br.com.ralronex.tributacao.domain.aise.DebitoParcelaEntity;
import br.com.ralronex.tributacao.domain.aise.GuiaRecolhimentoEntity;
import br.com.ralronex.tributacao.domain.aise.ReceitaEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryDebito;
import br.com.ralronex.util.date.EloDateUtils;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.math.EloNumberUtils;
import br.com.ralronex.util.sql.EloSqlUtils;
import br.com.ralronex.util.string.EloStringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.hibernate.Query;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

/**
 * Classe do {@link RepositoryDebito}
 *
 */
@Repository("repositoryDebito")
public class DaoDebitoHibernate extends DaoHibernate<DebitoEntity, DebitoPK> implements RepositoryDebito {

	private static final long serialVersionUID = 1L;
	/**
	 * Situation type that is appended literally to the two guide and fiscal year queries, so that
	 * installments of this type never count.
	 */
	private static final long CANCELADO = 7;

	/**
	 * Hands the entity class to the DaoHibernate base.
	 */
	public DaoDebitoHibernate() {
		super(DebitoEntity.class);
	}

	/**
	 * Exact match on idDebito, returning a single entity. carregarSubDividaAtual reuses it to load
	 * the id it finds.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public DebitoEntity carregaDebito(Long idDebito) {
		DetachedCriteria criteria = DetachedCriteria.forClass(DebitoEntity.class);

		criteria.add(Restrictions.eq("idDebito", idDebito));

		return this.findByCriteriaUnique(criteria);
	}

	/**
	 * Each filter is optional: null or empty strings and null dates add nothing. createAlias
	 * produces inner joins, so a revenue filter keeps only debits that have that revenue code. A
	 * payment filter keeps a debit when at least one of its installments has a matching situation
	 * type.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<DebitoEntity> carregaListaDebito(String receita, String pago, Date dataInicial, Date dataFinal,
			Long tipoCadastro, Long cadastroGeral) {
		DetachedCriteria criteria = DetachedCriteria.forClass(DebitoEntity.class);

		if (receita != null && !receita.isEmpty()) {
			criteria.createAlias("receitas", "receita");
			criteria.add(Restrictions.eq("receita.id.receita", receita));
		}

		if (pago != null && !pago.isEmpty()) {
			criteria.createAlias("parcelas", "parcela");
			criteria.createAlias("parcela.situacaoDebito", "situacao");

			// "A" selects situation type 1 and "P" selects type 2. Any other non-empty value, such
			// as "X", selects installments whose type is neither 1 nor 2.
			if (pago.equals("A"))
				criteria.add(Restrictions.eq("situacao.tipoSituacaoParcela.id", 1L));
			else if (pago.equals("P"))
				criteria.add(Restrictions.eq("situacao.tipoSituacaoParcela.id", 2L));
			else
				criteria.add(Restrictions.and(Restrictions.ne("situacao.tipoSituacaoParcela.id", 1L),
						Restrictions.ne("situacao.tipoSituacaoParcela.id", 2L)));
		}

		// Both launch date bounds are inclusive.
		if (dataInicial != null)
			criteria.add(Restrictions.ge("dataLancamento", dataInicial));

		if (dataFinal != null)
			criteria.add(Restrictions.le("dataLancamento", dataFinal));

		// The registry filter applies only when type and code are both positive. With tipoCadastro
		// 0 and cadastroGeral 15, neither restriction is added.
		if (cadastroGeral != null && cadastroGeral.compareTo(0L) > 0 && tipoCadastro != null
				&& tipoCadastro.compareTo(0L) > 0) {
			criteria.add(Restrictions.eq("id.cadastroGeral.id.tipo", tipoCadastro));
			criteria.add(Restrictions.eq("id.cadastroGeral.id.codigo", cadastroGeral));
		}

		return this.findByCriteria(criteria);
	}

	/**
	 * Cemetery search, with the registry type fixed to 4 in the WHERE clause. Installments are
	 * always left joined, because the payment and due date filters refer to parc.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<DebitoEntity> carregaListaDebitoCemiterio(String receita, String pago, Date dataInicial, Date dataFinal,
			Date dataInicialVencimento, Date dataFinalVencimento, String cpfResponsavel, String nomeResponsavel) {

		StringBuilder hql = new StringBuilder();
		hql.append(" SELECT ").append(" deb ");
		hql.append(" FROM Debito deb ");
		hql.append(" join deb.id debitoID ");
		hql.append(" join debitoID.cadastroGeral cadGeral ");
		hql.append(" join cadGeral.pessoa pes ");
		hql.append(" left join deb.parcelas parc ");

		// The revenue join is added only when the :receita clause below will reference rec.
		if (receita != null && !receita.isEmpty())
			hql.append(" left join deb.receitas rec ");

		// The optional clauses that follow each begin with "and", so this fixed condition must
		// stay first.
		hql.append(" WHERE ").append(" 	cadGeral.id.tipo = 4 ");

		// The trailing else belongs to the inner if chain. A null or empty pago therefore adds no
		// clause, and any other value excludes types 1 and 2.
		if (pago != null && !pago.isEmpty())
			if (pago.equals("A"))
				hql.append(" and parc.situacaoDebito.tipoSituacaoParcela = 1 ");
			else if (pago.equals("P"))
				hql.append(" and parc.situacaoDebito.tipoSituacaoParcela = 2 ");
			else
				hql.append(" and (parc.situacaoDebito.tipoSituacaoParcela <> 1 ")
						.append(" and parc.situacaoDebito.tipoSituacaoParcela <> 2) ");

		if (receita != null && !receita.isEmpty())
			hql.append(" and rec.id.receita = :receita ");

		if (dataInicial != null)
			hql.append(" and deb.dataLancamento >= :dataInicial ");

		if (dataFinal != null)
			hql.append(" and deb.dataLancamento <= :dataFinal ");

		if (dataInicialVencimento != null)
			hql.append(" and parc.dataVencimento >= :dataInicialVencimento ");

		if (dataFinalVencimento != null)
			hql.append(" and parc.dataVencimento <= :dataFinalVencimento ");

		// Accent and case handling happens on both sides. The column goes through TiraAcento and
		// UPPER in the query, and the input goes through retiraAcentos and toUpperCase before
		// binding.
		if (!EloStringUtils.isEmpty(nomeResponsavel))
			hql.append(" and UPPER(TiraAcento(pes.nome)) like :nome ");

		if (!EloStringUtils.isEmpty(cpfResponsavel))
			hql.append(" and pes.cnpjCpf = :cnpjCpf");

		// Every setParameter below is guarded by the same test as its clause above. Binding a name
		// that is absent from the text, or leaving one unbound, makes the query fail.
		Query query = EloSqlUtils.createQuery(hql.toString());

		if (receita != null && !receita.isEmpty())
			query.setParameter("receita", receita);

		if (dataInicial != null)
			query.setParameter("dataInicial", dataInicial);

		if (dataFinal != null)
			query.setParameter("dataFinal", dataFinal);

		// Due date bounds are widened to the first and last hour of their days, unlike the launch
		// date bounds, which are bound as given.
		if (dataInicialVencimento != null)
			query.setParameter("dataInicialVencimento", EloDateUtils.getFirstHourOfDay(dataInicialVencimento));

		if (dataFinalVencimento != null)
			query.setParameter("dataFinalVencimento", EloDateUtils.getLastHourOfDay(dataFinalVencimento));

		// The input is wrapped in % so it matches anywhere in the name. For example, "silva" is
		// bound as "%" + processed value + "%".
		if (!EloStringUtils.isEmpty(nomeResponsavel))
			query.setParameter("nome", "%" + EloStringUtils.retiraAcentos(nomeResponsavel).toUpperCase() + "%");

		if (!EloStringUtils.isEmpty(cpfResponsavel))
			query.setParameter("cnpjCpf", cpfResponsavel);

		return query.list();
	}

	/**
	 * Paginated search. One FROM/WHERE body is shared by a count query and a row query, so both
	 * see identical filters. Here pes.nome is matched with LIKE but without accent or case
	 * processing.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Page<DebitoEntity> carregaListaDebitoPaginado(Date dataInicial, Date dataFinal, Date dataInicialVencimento,
			Date dataFinalVencimento, String cnpjCpf, String nomeResponsavel, Long tipoCadastro, Long cadastroGeral,
			Long exercicio, Long divida, Long subdivida, Integer pagina, Integer tamanhoPagina) {

		// The SELECT is omitted here and prefixed later, once for the count query and once for the
		// row query.
		StringBuilder hql = new StringBuilder();
		hql.append(" FROM ");
		hql.append(" Debito deb ");
		hql.append(" join deb.id debitoID ");
		hql.append(" join debitoID.cadastroGeral cadGeral ");
		hql.append(" join cadGeral.pessoa pes ");

		// the due date filters refer to the installments
		if (dataInicialVencimento != null || dataFinalVencimento != null)
			hql.append(" left join deb.parcelas parc ");

		// Registry type is always part of the WHERE clause, while the other filters are optional.
		hql.append(" WHERE ").append(" 	cadGeral.id.tipo = :tipoCadastro ");

		if (dataInicial != null)
			hql.append(" and deb.dataLancamento >= :dataInicial ");

		if (dataFinal != null)
			hql.append(" and deb.dataLancamento <= :dataFinal ");

		if (dataInicialVencimento != null)
			hql.append(" and parc.dataVencimento >= :dataInicialVencimento ");

		if (dataFinalVencimento != null)
			hql.append(" and parc.dataVencimento <= :dataFinalVencimento ");

		if (!EloStringUtils.isEmpty(nomeResponsavel))
			hql.append(" and pes.nome like :nome");

		if (!EloStringUtils.isEmpty(cnpjCpf))
			hql.append(" and pes.cnpjCpf = :cnpjCpf");

		// Code, fiscal year and guide number filters require a value above zero. Subdivision below
		// accepts zero, so subdivida 0 filters for subdivision 0, while null or -1 skips the
		// filter.
		if (EloNumberUtils.isBiggerThanZero(cadastroGeral))
			hql.append(" and cadGeral.id.codigo = :cadastroGeral");

		if (EloNumberUtils.isBiggerThanZero(exercicio))
			hql.append(
					" and deb.id.guiaRecolhimento.id.entidadeTributacao.id.exercicioTributacao.exercicio = :exercicio");

		if (EloNumberUtils.isBiggerThanZero(divida))
			hql.append(" and deb.id.guiaRecolhimento.id.guiaRecolhimento = :divida");

		if (subdivida != null && subdivida >= 0)
			hql.append(" and deb.id.subdivida = :subdivida");

		// The count query and the row query are built from the same hql text, so Page gets a total
		// that matches the filtered rows.
		StringBuilder hqlCount = new StringBuilder(" SELECT count(deb.idDebito) ");
		hqlCount.append(hql);

		StringBuilder hqlColumns = new StringBuilder(" SELECT deb ");
		hqlColumns.append(hql);

		Query queryCount = EloSqlUtils.createQuery(hqlCount.toString());
		Query queryColumns = EloSqlUtils.createQuery(hqlColumns.toString());

		if (dataInicial != null) {
			queryCount.setParameter("dataInicial", dataInicial);
			queryColumns.setParameter("dataInicial", dataInicial);
		}

		if (dataFinal != null) {
			queryCount.setParameter("dataFinal", dataFinal);
			queryColumns.setParameter("dataFinal", dataFinal);
		}

		if (dataInicialVencimento != null) {
			queryCount.setParameter("dataInicialVencimento", dataInicialVencimento);
			queryColumns.setParameter("dataInicialVencimento", dataInicialVencimento);
		}

		if (dataFinalVencimento != null) {
			queryCount.setParameter("dataFinalVencimento", dataFinalVencimento);
			queryColumns.setParameter("dataFinalVencimento", dataFinalVencimento);
		}

		if (!EloStringUtils.isEmpty(nomeResponsavel)) {
			queryCount.setParameter("nome", "%" + nomeResponsavel + "%");
			queryColumns.setParameter("nome", "%" + nomeResponsavel + "%");
		}

		if (!EloStringUtils.isEmpty(cnpjCpf)) {
			queryCount.setParameter("cnpjCpf", cnpjCpf);
			queryColumns.setParameter("cnpjCpf", cnpjCpf);
		}

		if (EloNumberUtils.isBiggerThanZero(tipoCadastro)) {
			queryCount.setParameter("tipoCadastro", tipoCadastro);
			queryColumns.setParameter("tipoCadastro", tipoCadastro);
		}

		if (EloNumberUtils.isBiggerThanZero(cadastroGeral)) {
			queryCount.setParameter("cadastroGeral", cadastroGeral);
			queryColumns.setParameter("cadastroGeral", cadastroGeral);
		}

		if (EloNumberUtils.isBiggerThanZero(exercicio)) {
			queryCount.setParameter("exercicio", exercicio);
			queryColumns.setParameter("exercicio", exercicio);
		}

		if (EloNumberUtils.isBiggerThanZero(divida)) {
			queryCount.setParameter("divida", divida);
			queryColumns.setParameter("divida", divida);
		}

		if (subdivida != null && subdivida >= 0) {
			queryCount.setParameter("subdivida", subdivida);
			queryColumns.setParameter("subdivida", subdivida);
		}

		// The total is read before the page query runs, and it is independent of the paging
		// limits.
		Long count = (Long) queryCount.uniqueResult();

		// pagina is used directly as a zero-based row offset, not as a page number. With pagina 20
		// and tamanhoPagina 10, rows 21 to 30 are returned.
		queryColumns.setFirstResult(pagina);
		queryColumns.setMaxResults(tamanhoPagina);

		List<DebitoEntity> resultado = queryColumns.list();

		// The page holds the current rows together with the total count across all pages.
		return new Page<DebitoEntity>(resultado, count);
	}

	/**
	 * Links debits to an alvará request through SolicitacaoAlvaraDebito by idDebito. The request
	 * id is concatenated into the HQL text instead of bound.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<DebitoEntity> carregarDebitosAlvara(Long idSolicitacaoAlvara) {
		String str = "select d from SolicitacaoAlvaraDebito sd, Debito d " + " where d.idDebito = sd.idDebito "
				+ " and sd.solicitacaoAlvara = " + idSolicitacaoAlvara;
		return this.findByHql(str);
	}

	/**
	 * A null guide returns false without querying. Otherwise cadastroGeral is dereferenced, so it
	 * must be non-null. The result is true when any debit for that guide number, registry type and
	 * code, and fiscal year has an installment whose situation type differs from CANCELADO.
	 */
	@Override
	public Boolean possuiDebitoNoCadastroByGuiaAndExercicio(GuiaRecolhimentoEntity guiaRecolhimento,
			CadastroGeralAisePK cadastroGeral, Long exercicio) {

		if (guiaRecolhimento != null) {
			StringBuilder qry = new StringBuilder();
			qry.append("select d from Debito d ").append(" join d.parcelas dp ")
					.append("where d.id.guiaRecolhimento.id.guiaRecolhimento = :guiaRecolhimento ")
					.append("and d.id.cadastroGeral.id.tipo = :tipoCadastro ")
					.append("and d.id.cadastroGeral.id.codigo = :cadastroGeral ").append(
							"and d.id.guiaRecolhimento.id.entidadeTributacao.id.exercicioTributacao.exercicio = :exercicio ")
					.append("and dp.situacaoDebito.tipoSituacaoParcela <> ").append(CANCELADO);

			Query query = EloSqlUtils.createQuery(qry.toString());

			query.setParameter("guiaRecolhimento", guiaRecolhimento.getId().getGuiaRecolhimento());
			query.setParameter("tipoCadastro", cadastroGeral.getTipo());
			query.setParameter("cadastroGeral", cadastroGeral.getCodigo());
			query.setParameter("exercicio", exercicio);

			@SuppressWarnings("unchecked")
			List<DebitoEntity> listDebitos = query.list();

			// True only when the query returned at least one row.
			return !EloListUtils.safeIsEmpty(listDebitos);
		}

		return false;
	}

	/**
	 * Same query text as possuiDebitoNoCadastroByGuiaAndExercicio, returning the rows themselves.
	 * A null guide yields a new empty list. The two HQL strings should be kept identical.
	 */
	@Override
	public List<DebitoEntity> carregarDebitosDoCadastroByGuiaAndExercicio(GuiaRecolhimentoEntity guiaRecolhimento,
			CadastroGeralAisePK cadastroGeral, Long exercicio) {

		if (Objects.nonNull(guiaRecolhimento)) {
			StringBuilder qry = new StringBuilder();
			qry.append("select d from Debito d ").append(" join d.parcelas dp ")
					.append("where d.id.guiaRecolhimento.id.guiaRecolhimento = :guiaRecolhimento ")
					.append("and d.id.cadastroGeral.id.tipo = :tipoCadastro ")
					.append("and d.id.cadastroGeral.id.codigo = :cadastroGeral ").append(
							"and d.id.guiaRecolhimento.id.entidadeTributacao.id.exercicioTributacao.exercicio = :exercicio ")
					.append("and dp.situacaoDebito.tipoSituacaoParcela <> ").append(CANCELADO);

			Query query = EloSqlUtils.createQuery(qry.toString());

			query.setParameter("guiaRecolhimento", guiaRecolhimento.getId().getGuiaRecolhimento());
			query.setParameter("tipoCadastro", cadastroGeral.getTipo());
			query.setParameter("cadastroGeral", cadastroGeral.getCodigo());
			query.setParameter("exercicio", exercicio);

			@SuppressWarnings("unchecked")
			List<DebitoEntity> listDebitos = query.list();

			return listDebitos;
		}

		return new ArrayList<>();
	}

	/**
	 * Looks up the subdivision 0 debit for guide number, fiscal year and registry code. The
	 * registry type is forced to CadastroGeral.TIPOCADASTRO_MOBILIARIO whatever type the given key
	 * holds. Returns that debit's numeroParcela, or 0 when no debit matches.
	 */
	@Override
	public Long getQtdeDeParcelasDebito(Long guia, Long exercicio, CadastroGeralAisePK cadastroGeral) {

		DetachedCriteria criteria = DetachedCriteria.forClass(DebitoEntity.class);
		criteria.add(Restrictions.eq("id.guiaRecolhimento.id.entidadeTributacao.id.exercicioTributacao.exercicio",
				exercicio));

		criteria.add(Restrictions.eq("id.guiaRecolhimento.id.guiaRecolhimento", guia));
		criteria.add(Restrictions.eq("id.cadastroGeral.id.codigo", cadastroGeral.getCodigo()));
		criteria.add(Restrictions.eq("id.cadastroGeral.id.tipo", CadastroGeral.TIPOCADASTRO_MOBILIARIO));
		criteria.add((Restrictions.eq("id.subdivida", 0L)));

		DebitoEntity debito = this.findByCriteriaUnique(criteria);
		return debito != null ? debito.getNumeroParcela() : Long.valueOf(0L);
	}

	/**
	 * Matches guide number, registry code and type from the key, and fiscal year. Unlike
	 * getQtdeDeParcelasDebito, it has no subdivision filter and no installment situation filter,
	 * and it expects a single match.
	 */
	@Override
	public DebitoEntity carregarDebitoByGuiaAndCadastroGeralAndExercicio(GuiaRecolhimentoEntity guia,
			CadastroGeralAisePK cadastroGeralPK, Long exercicio) {

		DetachedCriteria criteria = DetachedCriteria.forClass(DebitoEntity.class);
		criteria.add(Restrictions.eq("id.guiaRecolhimento.id.guiaRecolhimento", guia.getId().getGuiaRecolhimento()));
		criteria.add(Restrictions.eq("id.cadastroGeral.id.codigo", cadastroGeralPK.getCodigo()));
		criteria.add(Restrictions.eq("id.cadastroGeral.id.tipo", cadastroGeralPK.getTipo()));

		criteria.add(Restrictions.eq("id.guiaRecolhimento.id.entidadeTributacao.id.exercicioTributacao.exercicio",
				exercicio));

		return this.findByCriteriaUnique(criteria);
	}

	/**
	 * Same request-to-debit link as carregarDebitosAlvara, narrowed by fiscal year, with both
	 * values bound as parameters. uniqueResult expects at most one debit.
	 */
	@Override
	public DebitoEntity carregarDebitoNaSolicitacaoByExercicio(Long idSolicitacaoAlvara, Long exercicio) {

		StringBuilder str = new StringBuilder();
		str.append("select d from SolicitacaoAlvaraDebito sd, Debito d")
				.append(" where d.idDebito = sd.idDebito ")
				.append(
						" and d.id.guiaRecolhimento.id.entidadeTributacao.id.exercicioTributacao.exercicio = :exercicio ")
				.append(" and sd.solicitacaoAlvara.solicitacaoAlvara = :idSolicitacaoAlvara");

		Query query = EloSqlUtils.createQuery(str.toString());

		query.setParameter("exercicio", exercicio);
		query.setParameter("idSolicitacaoAlvara", idSolicitacaoAlvara);

		return (DebitoEntity) query.uniqueResult();
	}

	/**
	 * Compares the whole guide and registry entities in the composite id. The descending
	 * subdivision order puts the highest subdivision first.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<DebitoEntity> carregarDebitoByGuiaAndCadastroGeral(GuiaRecolhimentoEntity guia,
			CadastroGeralAiseEntity cadastroGeral) {
		DetachedCriteria criteria = DetachedCriteria.forClass(DebitoEntity.class)
				.add(Restrictions.eq("id.guiaRecolhimento", guia))
				.add(Restrictions.eq("id.cadastroGeral", cadastroGeral)).addOrder(Order.desc("id.subdivida"));

		return this.findByCriteria(criteria);
	}

	/**
	 * Open debits of an alvará request. The theta join over installments gives one row per
	 * installment whose situation type has tipo 'A', so distinct collapses these to one row per
	 * debit. Results are ordered by idDebito.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<DebitoEntity> carregarDebitosAlvaraEmAberto(Long idSolicitacaoAlvara) {
		StringBuilder str = new StringBuilder();
		str.append("select distinct d from SolicitacaoAlvaraDebito sd, Debito d, ");
		str.append(" DebitoParcela tdp, SituacaoParcela tsp, TipoSituacaoParcela ttsp ");
		str.append(" where d.idDebito = sd.idDebito ");
		str.append(" and tdp.id.debito.idDebito = d.idDebito ");
		str.append(" and tsp.id = tdp.situacaoDebito ");
		str.append(" and ttsp.tipoSituacaoParcela = tsp.tipoSituacaoParcela ");
		str.append(" and ttsp.tipo = 'A' ");
		str.append(" and sd.solicitacaoAlvara = ").append(idSolicitacaoAlvara);
		str.append(" order by d.idDebito");

		return this.findByHql(str.toString());
	}

	/**
	 * Finds the debit for the same inscription data as the given debit's first installment with an
	 * inscription number. A debit with no such installment returns null. Among the matches, the
	 * one with the highest idDebito is taken as current.
	 */
	@Override
	public DebitoEntity carregarSubDividaAtual(DebitoEntity debito) {
		DebitoParcelaEntity debitoParcela = debito.getPrimeiraParcelaComNumeroDeInscricao();
		if (debitoParcela == null)
			return null;
		// Unqualified exercicioLivro, livro, numeroFolha and numeroInscricao are resolved by
		// Hibernate against the query's entities. Every value, including the registry, entity,
		// fiscal year and guide number of the given debit, is concatenated into the text.
		StringBuilder hql = new StringBuilder().append("select max(td.idDebito) from Debito td")
				.append(" join td.parcelas parcela").append(" where exercicioLivro = ")
				.append(debitoParcela.getExercicioLivro()).append(" and livro = ").append(debitoParcela.getLivro())
				.append(" and numeroFolha = ").append(debitoParcela.getNumeroFolha())
				.append(" and numeroInscricao = ").append(debitoParcela.getNumeroInscricao())
				.append(" and td.id.cadastroGeral.id.tipo = ")
				.append(debito.getId().getCadastroGeral().getId().getTipo())
				.append(" and td.id.cadastroGeral.id.codigo = ")
				.append(debito.getId().getCadastroGeral().getId().getCodigo())
				.append(" and td.id.guiaRecolhimento.id.entidadeTributacao.id.entidade.id = ")
				.append(debito.getId().getGuiaRecolhimento().getId().getEntidadeTributacao().getIdEntidade())
				.append(" and td.id.guiaRecolhimento.id.entidadeTributacao.id.exercicioTributacao.exercicio = ").append(
						debito.getId().getGuiaRecolhimento().getId().getEntidadeTributacao().getExercicio())
				.append(" and td.id.guiaRecolhimento.id.guiaRecolhimento= ")
				.append(debito.getId().getGuiaRecolhimento().getGuiaRecolhimento());

		// max() yields a single value, which is then loaded as a full entity through
		// carregaDebito.
		Long idDebito = (Long) findUniqueByHqlAny(hql.toString());

		return carregaDebito(idDebito);

	}

	/**
	 * Debits with at least one installment that carries the given revenue code and whose situation
	 * type has tipo 'A'. Registry type and code are concatenated into the text, while the revenue
	 * code is bound. Without distinct, a debit appears once per matching installment and revenue
	 * row.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<DebitoEntity> carregarDebitosTaxaAnualEmAberto(ReceitaEntity receita, CadastroGeralAisePK cadastroGeralPK) {
		StringBuilder str = new StringBuilder();

		str.append(" select td from Debito td ");
		str.append(" join td.parcelas tdp ");
		str.append(" join tdp.receitas tdpr ");
		str.append(" join tdp.situacaoDebito tsp ");
		str.append(" join tsp.tipoSituacaoParcela ttsp ");
		str.append(" where tdpr.id.receita = :receita ");
		str.append(" and ttsp.tipo = 'A' ");
		str.append(" and td.id.cadastroGeral.id.tipo = ");
		str.append(cadastroGeralPK.getTipo());
		str.append(" and td.id.cadastroGeral.id.codigo = ");
		str.append(cadastroGeralPK.getCodigo());

		Query query = EloSqlUtils.createQuery(str.toString());
		query.setParameter("receita", receita.getId().getReceita());

		return query.list();
	}
}
