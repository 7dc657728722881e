/*
 * Checks that several repositories' and a facade's native SQL runs on PostgreSQL, inside the
 * Spring context from applicationContext.xml with its real DataSource. Each test writes its own
 * rows straight through JdbcTemplate and calls the repositories inside transactions. It then
 * asserts on the values they return and deletes its rows again in finally blocks, so a rerun
 * starts from the same state.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import br.com.ralronex.exception.common.EEntityNotFound;
import br.com.ralronex.portalarrecadacao.facade.FacadeRedeSim;
import br.com.ralronex.tributacao.domain.vo.CadastroGeralVo;
import br.com.ralronex.tributacao.domain.vo.PessoaVo;
import br.com.ralronex.tributacao.repository.aise.RepositoryCoeficienteCalculo;
import br.com.ralronex.tributacao.repository.aise.RepositoryDasUnico;
import br.com.ralronex.tributacao.repository.aise.RepositoryDebitoParcelaReceita;
import br.com.ralronex.tributacao.repository.aise.RepositoryGuiaGrupoVencParcela;
import br.com.ralronex.tributacao.repository.aise.RepositoryMovimentacao;
import br.com.ralronex.tributacao.repository.aise.RepositoryMovimentacaoDetalhe;
import br.com.ralronex.util.date.Competencia;

import java.math.BigDecimal;
import java.time.Year;
import java.util.function.Supplier;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * The DAOs' SQL that PostgreSQL refused: text columns compared with numbers (DaoCoeficienteConsulta)
 * and tables and sequences that no entity maps, which db/seed.sql makes.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("classpath:applicationContext.xml")
public class SqlNativaPostgreSqlTest {

	/** A tax year of this test's own for its coefficients. */
	private static final long EXERCICIO = 1902;
	/**
	 * The current year, so the movement ids and competências asked for belong to this year.
	 */
	private static final long ANO = Year.now().getValue();

	@Resource
	private RepositoryCoeficienteCalculo repositoryCoeficienteCalculo;
	@Resource
	private RepositoryMovimentacao repositoryMovimentacao;
	@Resource
	private RepositoryMovimentacaoDetalhe repositoryMovimentacaoDetalhe;
	@Resource
	private RepositoryDebitoParcelaReceita repositoryDebitoParcelaReceita;
	@Resource
	private RepositoryGuiaGrupoVencParcela repositoryGuiaGrupoVencParcela;
	@Resource
	private RepositoryDasUnico repositoryDasUnico;
	@Resource
	private FacadeRedeSim facadeRedeSim;
	@Resource
	private PlatformTransactionManager transactionManager;
	@Resource
	private DataSource dataSource;

	/** Bands and thresholds are compared as numbers: as text "100" would fall before "60.01". */
	@Test
	public void coeficientesComparamOsCamposComoNumeros() {
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		// Clears rows a failed earlier run may have left, so the inserts below add no second band
		// with the same bounds.
		apagarCoeficientes(jdbc);
		// Puts the year and the entity's year in place before the coefficients refer to them; ON
		// CONFLICT DO NOTHING lets reruns pass.
		jdbc.update("INSERT INTO tribexercicio (exercicio) VALUES (?) ON CONFLICT DO NOTHING", EXERCICIO);
		jdbc.update("INSERT INTO tribentidadetributacao (entidade, exercicio, aberto) VALUES (1, ?, 'N') ON CONFLICT DO NOTHING", EXERCICIO);
		try {
			coeficiente(jdbc, "TAXA_LOCALIZACAO", 3, "T9", "60", "10.00");
			coeficiente(jdbc, "TAXA_LOCALIZACAO", 3, "T9", "100", "20.00");
			coeficiente(jdbc, "TAXA_LOCALIZACAO", 3, "T9", "1000", "30.00");
			coeficiente(jdbc, "LICENCA_SANITARIA", 2, "200", "-", "40.00");
			coeficiente(jdbc, "ISSQN_FIXO_ANUAL", 2, "7", "-", "70.00");
			coeficiente(jdbc, "ALVARA_ALIQUOTA", 2, "0", "-", "1.00");
			coeficiente(jdbc, "ALVARA_ALIQUOTA", 2, "100", "-", "2.00");
			coeficiente(jdbc, "ALVARA_ALIQUOTA", 2, "500", "-", "3.00");

			// 80 falls in the band up to 100, so 20.00. Compared as text, "100" sorts before "60"
			// and would give another band.
			assertEquals(new BigDecimal("20.00"), emTransacao(() -> repositoryCoeficienteCalculo.retornaValorTaxaLocalizacao(new BigDecimal("80"), "T9", EXERCICIO, 1L)));
			// 50 falls in the first band, up to 60, so 10.00.
			assertEquals(new BigDecimal("10.00"), emTransacao(() -> repositoryCoeficienteCalculo.retornaValorTaxaLocalizacao(new BigDecimal("50"), "T9", EXERCICIO, 1L)));
			// 150 is under the single sanitary band of 200, so 40.00.
			assertEquals(new BigDecimal("40.00"), emTransacao(() -> repositoryCoeficienteCalculo.retornaValorLicencaSanitaria(new BigDecimal("150"), EXERCICIO, 1L)));
			assertEquals(new BigDecimal("70.00"), emTransacao(() -> repositoryCoeficienteCalculo.retornaValorTaxaMobiliariaISSQN(7, 1L, EXERCICIO)));
			// Code 8 has no row, so zero is expected rather than null.
			assertEquals(BigDecimal.ZERO, emTransacao(() -> repositoryCoeficienteCalculo.retornaValorTaxaMobiliariaISSQN(8, 1L, EXERCICIO)));
			// 250 lies between the thresholds 100 and 500, so the rate of threshold 100 (2.00) is
			// expected.
			assertEquals(new BigDecimal("2.00"), emTransacao(() -> repositoryCoeficienteCalculo.retornaValorAliquotaTaxaLocalizacao(EXERCICIO, 1L, new BigDecimal("250"))));
		} finally {
			apagarCoeficientes(jdbc);
		}
	}

	@Test
	public void tabelasESequenciasSemEntidade() throws Exception {
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		// Removes any leftover row for this code first, so the insert cannot clash with it.
		jdbc.update("DELETE FROM tipologradouroredesim WHERE tipologradouroaise = 914301");
		jdbc.update("INSERT INTO tipologradouroredesim (tipologradouroaise, tipologradouroredesim) VALUES (914301, 12)");
		try {
			assertEquals(Long.valueOf(12), facadeRedeSim.getTipoLogradouroRedeSim(914301L));
			// Code 914302 has no row, so the lookup yields null.
			assertNull(facadeRedeSim.getTipoLogradouroRedeSim(914302L));
		} finally {
			jdbc.update("DELETE FROM tipologradouroredesim WHERE tipologradouroaise = 914301");
		}

		long movimentacao = emTransacao(() -> repositoryMovimentacao.geraIdMovimentacao(ANO, 1L));
		// Two calls, each in its own transaction, must hand out consecutive ids.
		assertEquals(movimentacao + 1, emTransacao(() -> repositoryMovimentacao.geraIdMovimentacao(ANO, 1L)).longValue());
		long detalhe = emTransacao(() -> repositoryMovimentacaoDetalhe.geraIdMovimentacaoDetalheSequencia());
		assertEquals(detalhe + 1, emTransacao(() -> repositoryMovimentacaoDetalhe.geraIdMovimentacaoDetalheSequencia()).longValue());

		// A provider with no payments for March of this year sums to zero.
		assertEquals(BigDecimal.ZERO, emTransacao(() -> repositoryDebitoParcelaReceita.valorPagoPrestadorPorDMS(new Competencia(3L, ANO), 914303L)));
		PessoaVo pessoa = new PessoaVo();
		pessoa.setCnpjCpf("91430400000100");
		CadastroGeralVo cadastroGeral = new CadastroGeralVo();
		cadastroGeral.setPessoaVo(pessoa);
		// No Simples Nacional annex exists for this CNPJ, so null is expected.
		assertNull(emTransacao(() -> repositoryDasUnico.findAnexoDaAtividadeSimplesNacionalByCadastroGeral(cadastroGeral)));
		try {
			// EEntityNotFound is rewrapped as IllegalStateException with its message, so the catch
			// below can compare the text. Any other exception becomes IllegalArgumentException,
			// escapes that catch and fails the test.
			new TransactionTemplate(transactionManager).execute(status -> {
				try {
					return repositoryGuiaGrupoVencParcela.busca(1L, new Competencia(3L, ANO));
				} catch (EEntityNotFound e) {
					throw new IllegalStateException(e.getMessage(), e);
				} catch (Exception e) {
					throw new IllegalArgumentException(e);
				}
			});
			// Reached only when busca returns normally.
			fail("a guide was found where there is none");
		} catch (IllegalStateException e) {
			// The expected message embeds the competência (month 3 of ANO) in its simple form.
			assertEquals("Não foi possível encontrar a guia de recolhimento, para competência: " + new Competencia(3L, ANO).toSimpleString()
					+ ", tipo movimento  = P e tipo declaracao = F", e.getMessage());
		}
	}

	/**
	 * Runs the call in a new transaction through the injected manager and returns its result.
	 */
	private <T> T emTransacao(Supplier<T> chamada) {
		return new TransactionTemplate(transactionManager).execute(status -> chamada.get());
	}

	/**
	 * Adds one coefficient row for entity 1 in EXERCICIO. The value keeps its scale, so "10.00"
	 * compares equal to the BigDecimal asserted.
	 */
	private static void coeficiente(JdbcTemplate jdbc, String campo1, long tipo, String campo2, String campo3, String valor) {
		jdbc.update("INSERT INTO tribcoeficientecalculo (campo1, campo2, campo3, tipocoeficiente, valor, entidade, exercicio) VALUES (?, ?, ?, ?, ?, 1, ?)",
				campo1, campo2, campo3, tipo, new BigDecimal(valor), EXERCICIO);
	}

	/**
	 * Removes only entity 1's coefficients for EXERCICIO, leaving other years' rows untouched.
	 */
	private static void apagarCoeficientes(JdbcTemplate jdbc) {
		jdbc.update("DELETE FROM tribcoeficientecalculo WHERE entidade = 1 AND exercicio = ?", EXERCICIO);
	}
}
