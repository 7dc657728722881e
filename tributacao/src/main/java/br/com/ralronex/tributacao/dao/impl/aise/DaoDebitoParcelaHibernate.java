/*
 * Hibernate repository for debt installments (DebitoParcelaEntity, keyed by DebitoParcelaPK),
 * exposed as the repositoryDebitoParcela bean. Most methods build HQL by appending text, some
 * writing caller values straight into the string and others binding named parameters. The two
 * plain lookups use DetachedCriteria through the inherited DaoHibernate helpers. Yes/no checks
 * either test whether a row list is non-empty or compare the first element of a count result with
 * zero. buscaListaParcelas reuses buscaPeloIdDebitoParcela, and the last two methods create their
 * Query through EloSqlUtils rather than the inherited createQuery.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.DebitoEntity;
import br.com.ralronex.tributacao.domain.aise.DebitoParcelaEntity;
import br.com.ralronex.tributacao.domain.aise.DebitoParcelaPK;
import br.com.ralronex.tributacao.domain.aise.GuiaRecolhimentoEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.domain.aise.ReceitaEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryDebitoParcela;
import br.com.ralronex.util.sql.EloSqlUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.hibernate.Query;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository( "repositoryDebitoParcela" )
public class DaoDebitoParcelaHibernate extends DaoHibernate<DebitoParcelaEntity, DebitoParcelaPK> implements RepositoryDebitoParcela {

	private static final long serialVersionUID = 1L;

	/**
	 * Binds the generic DaoHibernate base to DebitoParcelaEntity by handing it the entity class.
	 */
	public DaoDebitoParcelaHibernate() {
		super( DebitoParcelaEntity.class );
	}

	/**
	 * True when the cadastro geral given by tipoCadastro and cadastroGeral, with exclusaoLogica
	 * 'N', has at least one installment whose situation type is 'A' and whose due date is before
	 * today. The four entities are joined through equalities in the where clause, and both
	 * arguments are concatenated into the text, so a null argument is written as the word null.
	 */
	@Override
	public Boolean verificaDebitos( Long tipoCadastro, Long cadastroGeral ) {
		StringBuilder str = new StringBuilder();
		str.append( "select tdp.id.debito.id.cadastroGeral.id.tipo as tipoCadastro, " );
		str.append( "tdp.id.debito.id.cadastroGeral.id.codigo as cadastroGeral, " );
		str.append( "tdp.id.debito.id.guiaRecolhimento.id.guiaRecolhimento as guiaRecolhimento, " );
		str.append( "tdp.id.debito.id.subdivida as subdivida, " );
		str.append( "tdp.id.parcela as parcela, " );
		str.append( "tdp.situacaoLegal as situacaoLegal " );
		str.append( "from DebitoParcela tdp, CadastroGeral tcg, SituacaoParcela tsp, TipoSituacaoParcela ttsp " );
		// This due-date test is the only condition that separates this query from
		// possuiDebitosAPagar.
		str.append( "where tdp.dataVencimento < current_date() and " );
		str.append( "tcg.id.tipo = tdp.id.debito.id.cadastroGeral.id.tipo and " );
		str.append( "tcg.id.codigo = tdp.id.debito.id.cadastroGeral.id.codigo and " );
		str.append( "tsp.id = tdp.situacaoDebito and " );
		str.append( "ttsp.tipoSituacaoParcela = tsp.tipoSituacaoParcela and " );
		str.append( "tcg.exclusaoLogica = 'N' and " );
		str.append( "ttsp.tipo = 'A' and " );
		str.append( "tcg.id.tipo = " + tipoCadastro + " and " );
		str.append( "tcg.id.codigo = " + cadastroGeral );

		// Only the size of the result is read, so the columns listed in the select do not affect
		// the answer.
		List<DebitoParcelaEntity> parcelas = findByHql( str.toString() );

		if ( parcelas.size() > 0 ) {
			return true;
		}
		return false;
	}

	/**
	 * Verifica a quantidade de parcelas em aberto, filtro exercício, cadastro geral e guia de recolhimento
	 * 
	 * @param Long
	 *            - guia, Long - exercicio, CadastroGeralAisePK - cadastroGeral
	 */
	@Override
	public Long verificaQtdeParcelasEmAberto( Long guia, Long exercicio, CadastroGeralAisePK cadastroGeral ) {
		// Counts installments of situation type 'A' in the given exercise for the cadastro geral's
		// codigo and tipo and the guia number. Calling cadastroGeral.getCodigo() and
		// guia.toString() makes a null cadastroGeral or guia throw NullPointerException before any
		// query runs.
		StringBuilder qry = new StringBuilder();
		qry.append( "select count(*) from DebitoParcela a , SituacaoParcela b, TipoSituacaoParcela c" );
		qry.append( " where a.situacaoDebito.id = b.id and b.tipoSituacaoParcela = c.tipoSituacaoParcela and c.tipo = 'A'" );
		qry.append( " and a.id.debito.id.guiaRecolhimento.id.entidadeTributacao.id.exercicioTributacao.exercicio = " );
		qry.append( exercicio ).append( " and a.id.debito.id.cadastroGeral.id.codigo = " ).append( cadastroGeral.getCodigo() );
		qry.append( " and a.id.debito.id.cadastroGeral.id.tipo = " ).append( cadastroGeral.getTipo() );
		qry.append( " and a.id.debito.id.guiaRecolhimento.id.guiaRecolhimento = " ).append( guia.toString() );
		// An aggregate count with no group by returns exactly one row, so get(0) is the total,
		// zero when nothing matches.
		List<Long> counts = findAnyByHql( qry.toString() );
		return counts.get( 0 );
	}

	/**
	 * @param idDebitoParcela
	 * @return DebitoParcela
	 */
	@Override
	public DebitoParcelaEntity buscaPeloIdDebitoParcela( Long idDebitoParcela ) {
		// Looks up by the idDebitoParcela property rather than by the composite DebitoParcelaPK.
		DetachedCriteria criteria = DetachedCriteria.forClass( DebitoParcelaEntity.class );
		criteria.add( Restrictions.eq( "idDebitoParcela", idDebitoParcela ) );
		return findByCriteriaUnique( criteria );
	}

	/**
	 * Same joins and filters as verificaDebitos without the due-date condition, so it is true for
	 * any installment of situation type 'A', overdue or not.
	 */
	@Override
	public Boolean possuiDebitosAPagar( Long tipoCadastro, Long cadastroGeral ) {
		StringBuilder str = new StringBuilder();
		str.append( "select tdp.id.debito.id.cadastroGeral.id.tipo as tipoCadastro, " );
		str.append( "tdp.id.debito.id.cadastroGeral.id.codigo as cadastroGeral, " );
		str.append( "tdp.id.debito.id.guiaRecolhimento.id.guiaRecolhimento as guiaRecolhimento, " );
		str.append( "tdp.id.debito.id.subdivida as subdivida, " );
		str.append( "tdp.id.parcela as parcela, " );
		str.append( "tdp.situacaoLegal as situacaoLegal " );
		str.append( "from DebitoParcela tdp, CadastroGeral tcg, SituacaoParcela tsp, TipoSituacaoParcela ttsp " );
		str.append( "where tcg.id.tipo = tdp.id.debito.id.cadastroGeral.id.tipo and " );
		str.append( "tcg.id.codigo = tdp.id.debito.id.cadastroGeral.id.codigo and " );
		str.append( "tsp.id = tdp.situacaoDebito and " );
		str.append( "ttsp.tipoSituacaoParcela = tsp.tipoSituacaoParcela and " );
		str.append( "tcg.exclusaoLogica = 'N' and " );
		str.append( "ttsp.tipo = 'A' and " );
		str.append( "tcg.id.tipo = " + tipoCadastro + " and " );
		str.append( "tcg.id.codigo = " + cadastroGeral );

		List<DebitoParcelaEntity> parcelas = findByHql( str.toString() );

		if ( parcelas.size() > 0 ) {
			return true;
		}
		return false;
	}

	/**
	 * @param listaIdDebitoParcela
	 * @return List<DebitoParcelaEntity>
	 */
	@Override
	public List<DebitoParcelaEntity> buscaListaParcelas( List<Long> listaIdDebitoParcela ) {
		// One buscaPeloIdDebitoParcela query runs per id, and the result keeps the input order and
		// length, duplicates included. Whatever the lookup returns for an unknown id is added as
		// is. An empty list gives an empty result, and a null list throws NullPointerException in
		// the loop.
		List<DebitoParcelaEntity> parcelas = new ArrayList<DebitoParcelaEntity>();

		for ( Long idDebitoParcela : listaIdDebitoParcela ) {
			DebitoParcelaEntity parcela = buscaPeloIdDebitoParcela( idDebitoParcela );
			parcelas.add( parcela );
		}

		return parcelas;
	}

	@Override
	public DebitoParcelaEntity findMaxSubDividaParcelaByGuiaRecolhimentoCadastroGeralNumeroParcela( GuiaRecolhimentoEntity guiaRecolhimentoEntity, CadastroGeralAisePK cadastroGeralAisePK, Long numero ) {
		// Among installments with this number under the given guia and cadastro geral, picks the
		// one whose debt has the highest subdivida by sorting descending and taking the first row.
		// Example: if installment 3 exists under subdivida 0, 1 and 2, the one under subdivida 2
		// is returned; with no match the method returns null.
		StringBuilder sql = new StringBuilder();
		sql.append( "select parcela " );
		sql.append( "from DebitoParcela parcela " );
		sql.append( "where parcela.id.debito.id.cadastroGeral.id =:cadastroGeral and " );
		sql.append( "parcela.id.debito.id.guiaRecolhimento =:guiaRecolhimento and  " );
		sql.append( "parcela.id.parcela =:parcela " );
		sql.append( "order by parcela.id.debito.id.subdivida desc " );

		Query query = createQuery( sql.toString() );
		// The composite key and the guia entity are bound whole and compared as objects with the
		// id and guiaRecolhimento paths.
		query.setParameter( "cadastroGeral", cadastroGeralAisePK );
		query.setParameter( "guiaRecolhimento", guiaRecolhimentoEntity );
		query.setParameter( "parcela", numero );

		List<DebitoParcelaEntity> list = query.list();

		if ( Objects.nonNull( list ) && !list.isEmpty() ) {
			return list.get( 0 );
		}

		return null;

	}

	@Override
	public List<DebitoParcelaEntity> recuperaParcelas( DebitoEntity debito ) {
		// Matches the debito part of the composite id, so every installment of that debt is
		// returned regardless of situation or due date.
		DetachedCriteria criteria = DetachedCriteria.forClass( DebitoParcelaEntity.class );

		criteria.add( Restrictions.eq( "id.debito", debito ) );

		return findByCriteria( criteria );
	}

	@Override
	public boolean verificaDebitoPorGuiaExercicioPessoa( Long idDivida, Long exercicio, PessoaEntity pessoa ) {
		// Counts installments whose guia has idGuiaRecolhimento equal to idDivida, not
		// id.guiaRecolhimento as in verificaQtdeParcelasEmAberto. They must be in the given
		// exercise, held by the person through a cadastro geral with exclusaoLogica 'N', and have
		// situation type 'A'. The tabs and leading spaces only format the text. A null pessoa
		// throws NullPointerException at pessoa.getId().
		StringBuilder qry = new StringBuilder();
		qry.append( " SELECT " );
		qry.append( " \tCOUNT(*) " );
		qry.append( " FROM " );
		qry.append( " \tDebitoParcela a " );
		qry.append( " WHERE " );
		qry.append( " \ta.id.debito.id.guiaRecolhimento.idGuiaRecolhimento = " + idDivida + " AND " );
		qry.append( " \ta.id.debito.id.guiaRecolhimento.id.entidadeTributacao.id.exercicioTributacao.exercicio = " + exercicio + " AND " );
		qry.append( " \ta.id.debito.id.cadastroGeral.pessoa.id = " + pessoa.getId() + " AND " );
		qry.append( " \ta.id.debito.id.cadastroGeral.exclusaoLogica = 'N' AND " );
		qry.append( " \ta.situacaoDebito.tipoSituacaoParcela.tipo = 'A' " );
		List<Long> counts = findAnyByHql( qry.toString() );
		return counts.get( 0 ) > 0;
	}

	/**
	 * Same count as verificaDebitoPorGuiaExercicioPessoa plus a due date before today, so whenever
	 * this returns true that method also returns true for the same arguments.
	 */
	@Override
	public boolean verificaDebitoVencidoPorGuiaExercicioPessoa( Long idDivida, Long exercicio, PessoaEntity pessoa ) {
		StringBuilder qry = new StringBuilder();
		qry.append( " SELECT " );
		qry.append( " \tCOUNT(*) " );
		qry.append( " FROM " );
		qry.append( " \tDebitoParcela a " );
		qry.append( " WHERE " );
		qry.append( " \ta.id.debito.id.guiaRecolhimento.idGuiaRecolhimento = " + idDivida + " AND " );
		qry.append( " \ta.id.debito.id.guiaRecolhimento.id.entidadeTributacao.id.exercicioTributacao.exercicio = " + exercicio + " AND " );
		qry.append( " \ta.id.debito.id.cadastroGeral.pessoa.id = " + pessoa.getId() + " AND " );
		qry.append( " \ta.dataVencimento < current_date() AND " );
		qry.append( " \ta.id.debito.id.cadastroGeral.exclusaoLogica = 'N' AND " );
		qry.append( " \ta.situacaoDebito.tipoSituacaoParcela.tipo = 'A' " );
		List<Long> counts = findAnyByHql( qry.toString() );
		return counts.get( 0 ) > 0;
	}

	/**
	 * Carrega as parcelas em aberto de um débito.
	 * 
	 * @param debito
	 * @return
	 */
	@Override
	public List<DebitoParcelaEntity> carregarParcelasEmAberto( DebitoEntity debito ) {
		// The path dp.situacaoDebito.tipoSituacaoParcela.tipo is navigated directly, letting
		// Hibernate add the joins implicitly, and the debt is bound as an entity against the
		// debito part of the key.
		StringBuilder hql = new StringBuilder().append( "Select dp from DebitoParcela dp" ).append( " where dp.situacaoDebito.tipoSituacaoParcela.tipo = 'A'" ).append( " and dp.id.debito = :debito" );

		Query query = EloSqlUtils.createQuery( hql.toString() );

		query.setParameter( "debito", debito );

		return query.list();
	}

	/**
	 * Returns the matching installments; an empty list means none. An installment appears once
	 * for each joined row that matches.
	 */
	@Override
	public List<DebitoParcelaEntity> carregarParcelasTaxaAnualEmAberto( ReceitaEntity receita, List<CadastroGeralAiseEntity> responsaveis ) {

		// Starts from Debito and joins its installments, their revenue lines and situation types,
		// so the receita and type 'A' filters apply per revenue line. The in clause keeps only
		// debts whose cadastro geral is among the responsaveis.
		StringBuilder str = new StringBuilder();
		str.append( " select tdp from Debito td " );
		str.append( " join td.parcelas tdp " );
		str.append( " join tdp.receitas tdpr " );
		str.append( " join tdp.situacaoDebito tsp " );
		str.append( " join tsp.tipoSituacaoParcela ttsp " );
		str.append( " where tdpr.id.receita = :receita" );
		str.append( " and ttsp.tipo = :tipoSituacao " );
		str.append( " and td.id.cadastroGeral in :responsaveis " );

		Query query = EloSqlUtils.createQuery( str.toString() );

		// Only the receita code from the entity's key is bound, and a null receita or key throws
		// NullPointerException here.
		query.setParameter( "receita", receita.getId().getReceita() );
		// The responsaveis are bound as entities and expanded into the in clause.
		query.setParameterList( "responsaveis", responsaveis );
		// The situation type is bound as a parameter here, whereas the other queries in this class
		// write 'A' into the text.
		query.setParameter( "tipoSituacao", "A" );

		return query.list();
	}

}
