/*
 * Hibernate repository for the revenue lines of debt installments (DebitoParcelaReceitaEntity),
 * with new ids drawn from a named sequence through DaoSequenciaHibernate. Lookups by installment
 * id first load the installment through the injected RepositoryDebitoParcela and then query its
 * revenue lines by entity. valorPagoPrestadorPorDMS runs native SQL that sums the value of revenue
 * lines having a payment row, for the cadastro geral linked to an ISS registration, in one
 * competência.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.domain.aise.DebitoParcelaEntity;
import br.com.ralronex.tributacao.domain.aise.DebitoParcelaReceitaEntity;
import br.com.ralronex.tributacao.domain.aise.DebitoParcelaReceitaPK;
import br.com.ralronex.tributacao.repository.aise.RepositoryDebitoParcela;
import br.com.ralronex.tributacao.repository.aise.RepositoryDebitoParcelaReceita;
import br.com.ralronex.util.date.Competencia;
import br.com.ralronex.util.sql.Modulo;

import java.math.BigDecimal;
import java.util.List;

import javax.annotation.Resource;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository( "repositoryDebitoParcelaReceita" )
public class DaoDebitoParcelaReceitaHibernate extends DaoSequenciaHibernate<DebitoParcelaReceitaEntity, DebitoParcelaReceitaPK> implements RepositoryDebitoParcelaReceita {

	private static final long serialVersionUID = 1L;
	@Resource
	private RepositoryDebitoParcela repositoryDebitoParcela;

	public DaoDebitoParcelaReceitaHibernate() {
		super( DebitoParcelaReceitaEntity.class );
	}

	/**
	 * @return Long
	 */
	@Override
	public Long getDebitoParcelaReceitaId() {
		// Each call takes the next value of the sequence named debitoparcelareceitaid in the
		// TRIBUTOS module.
		return super.getSequence( Modulo.TRIBUTOS, "debitoparcelareceitaid" );
	}

	/**
	 * @param idDebitoParcelaReceita
	 * @return DebitoParcelaReceitaEntity
	 */
	@Override
	public DebitoParcelaReceitaEntity busca( Long idDebitoParcelaReceita ) {
		DetachedCriteria criteria = DetachedCriteria.forClass( DebitoParcelaReceitaEntity.class );
		criteria.add( Restrictions.eq( "idDebitoParcelaReceita", idDebitoParcelaReceita ) );
		return findByCriteriaUnique( criteria );
	}

	/**
	 * @param idDebitoParcela
	 * @return List<DebitoParcelaReceitaEntity>
	 */
	@Override
	public List<DebitoParcelaReceitaEntity> buscaPeloIdDebitoParcela( Long idDebitoParcela ) {
		// Two queries run: the installment is loaded first and then handed unchanged to busca,
		// whatever the lookup returned.
		DebitoParcelaEntity debitoParcela = repositoryDebitoParcela.buscaPeloIdDebitoParcela( idDebitoParcela );
		return busca( debitoParcela );
	}

	/**
	 * @param debitoParcela
	 * @return List<DebitoParcelaReceitaEntity>
	 */
	@Override
	public List<DebitoParcelaReceitaEntity> busca( DebitoParcelaEntity debitoParcela ) {
		DetachedCriteria criteria = DetachedCriteria.forClass( DebitoParcelaReceitaEntity.class );
		// Matches the installment part of the composite key, returning all revenue lines of that
		// installment.
		criteria.add( Restrictions.eq( "id.debitoParcela", debitoParcela ) );

		return findByCriteria( criteria );
	}

	/**
	 * Soma o valor pago pelo prestador na DMS da competência informada.
	 * 
	 * @param competencia
	 * @param idCadastroGeralIss
	 * @return BigDecimal
	 */
	@Override
	public BigDecimal valorPagoPrestadorPorDMS( Competencia competencia, Long idCadastroGeralIss ) {
		// Splits the Competencia into year and month and delegates; a null competencia throws
		// NullPointerException.
		return valorPagoPrestadorPorDMS( competencia.getAno(), competencia.getMes(), idCadastroGeralIss );
	}

	public BigDecimal valorPagoPrestadorPorDMS( Long anoCompetencia, Long mesCompetencia, Long idCadastroGeralIss ) {
		// String.format writes the three arguments into the text. anoCompetencia filters
		// pr.exercicio, mesCompetencia filters pr.parcela (so month 5 selects installment 5), and
		// idCadastroGeralIss matches idcadastrogeraliss; entidade and tipocadastro are fixed
		// values. Only guias configured with tipomovimento 'P' and tipodeclaracao 'N', and only
		// revenue lines with a row in tribpagamentodebito, are summed.
		String sql = String.format(
				" select sum(pr.valor) as valor " + 
				" from tribdebitoparcelareceita pr " + 
				" join tribguiarecolhimento gr " + 
				"     on gr.entidade = pr.entidade and gr.exercicio = pr.exercicio and gr.guiarecolhimento = pr.guiarecolhimento " + 
				" join issdmsdividaconfig dc " + 
				" on dc.iddivida = gr.idguiarecolhimento " + 
				" INNER JOIN  TRIBCADASTROGERAL  CADASTROGERAL ON (CADASTROGERAL.CADASTROGERAL = pr.cadastrogeral AND CADASTROGERAL.TIPOCADASTRO = pr.tipocadastro) " + 
				" where pr.entidade = 1 " + 
				"     and pr.exercicio = %s " + 
				"      and pr.parcela = %s " + 
				"     and pr.tipocadastro  = 2 " + 
				"     and CADASTROGERAL.idcadastrogeraliss  = %s " + 
				"     and dc.tipomovimento = 'P' " + 
				"     and dc.tipodeclaracao = 'N' " + 
				"     and exists (select * from tribpagamentodebito pd where pd.iddebitoparcelareceita = pr.iddebitoparcelareceita) " + 
				" group by pr.exercicio, pr.tipocadastro, pr.cadastrogeral, pr.parcela ",
				anoCompetencia, mesCompetencia, idCadastroGeralIss );
		
		// Grouping yields one row summing all guias of the installment. uniqueResult expects at
		// most one row.
		Object uniqueResult = createSQLQuery( sql ).uniqueResult();
		
		// No row comes back when nothing matches, and that case is reported as zero rather than
		// null.
		if(uniqueResult == null ) {
			return BigDecimal.ZERO;
		}
		
		BigDecimal valorPago = (BigDecimal)uniqueResult;

		return valorPago;
	}

}
