/*
 * Exercises calculation and linking rules of several value objects. These cover rate rounding and
 * summing in AliquotaSimplesNacionalVo, and choosing a CadastroGeralVo's regime from periods. They
 * also cover the principal CNAE text and CadastroGeralVoPK messages, IncentivoFiscalVo discounts
 * and validation, and DebitoVO ordering and totals. Helpers at the bottom build debits, service
 * entries and regime periods, and servico fills its object by reflection. Each test builds fresh
 * objects, so no state is shared between tests.
 */
package br.com.ralronex.tributacao.domain.vo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.com.ralronex.exception.common.EValueRequired;
import br.com.ralronex.util.math.EloMath;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class CalculoEVinculosVoTest {

	/**
	 * Ids passed to defineAliquotaImposto to choose which tax's rate is being set.
	 */
	private static final Long ID_IRPJ = 1L;
	private static final Long ID_ISS = 6L;
	private static final Long ID_IMPOSTOS_FEDERAIS = 7L;

	@Test
	public void aliquotaDoImpostoArredondadaEmDuasCasas() {
		// The last constructor argument is the ISS rate; 2.005 comes back as 2.01, two decimal
		// places with the trailing 5 rounded up.
		AliquotaSimplesNacionalVo vo = new AliquotaSimplesNacionalVo(1L, "Faixa 1", 6.0, null, null, null, null, null,
				null, 2.005);
		assertEquals(new BigDecimal("2.01"), vo.getIss());

		// Three values are set at once: 3.344 becomes 3.34, 10.125 becomes 10.13, and 33.5 becomes
		// 33.50, so scale two applies even when no rounding is needed.
		vo.defineAliquotaImposto(ID_ISS, new BigDecimal("3.344"), new BigDecimal("10.125"), new BigDecimal("33.5"));
		assertEquals(new BigDecimal("3.34"), vo.getIss());
		assertEquals(new BigDecimal("10.13"), vo.getValorIss());
		assertEquals(new BigDecimal("33.50"), vo.getIssPercentualEfetivo());

		// Null arguments leave the earlier rate in place instead of clearing it.
		vo.defineAliquotaImposto(ID_ISS, null, null, null);
		assertEquals(new BigDecimal("3.34"), vo.getIss());
	}

	@Test
	public void aliquotaTotalEhASomaDosImpostos() {
		AliquotaSimplesNacionalVo vo = new AliquotaSimplesNacionalVo();
		// defineAliquotaImposto returns the object, which allows the chained calls.
		vo.defineAliquotaImposto(ID_IRPJ, new BigDecimal("0.4"))
				.defineAliquotaImposto(ID_ISS, new BigDecimal("2.006"))
				.defineAliquotaImposto(ID_IMPOSTOS_FEDERAIS, new BigDecimal("1.5"));
		// 0.4 + 2.006 + 1.5 is 3.906, which appears in the total as 3.91 at two decimal places.
		vo.somaAliquotasDeCadaImposto();

		assertEquals(new BigDecimal("3.91"), vo.getAliquota());
	}

	@Test
	public void regimeFiscalDoPeriodoDoCadastro() {
		CadastroGeralVo cadastro = CadastroGeralVo.novoCadastroVo().id(7L).criar();
		RegimeFiscalPeriodoVo outro = periodo(8L);
		RegimeFiscalPeriodoVo doCadastro = periodo(7L);

		// The list holds a period with no id, one for another cadastro, the expected one and a
		// second period with id 7. Each period has its own regime, so assertSame shows that the
		// first matching period wins over the later one.
		cadastro.atribuirRegimeFiscal(Arrays.asList(periodo(null), outro, doCadastro, periodo(7L)));
		assertSame(doCadastro.getRegimeFiscalVo(), cadastro.getRegimeFiscalVo());

		CadastroGeralVo semRegime = CadastroGeralVo.novoCadastroVo().id(7L).criar();
		semRegime.atribuirRegimeFiscal(Arrays.asList(outro));
		// With no matching period the regime is still not null; only that it is non-null is
		// checked.
		assertNotNull(semRegime.getRegimeFiscalVo());
	}

	@Test
	public void cnaePrincipalEChaveDoCadastro() {
		CNAENacionalVo secundario = new CNAENacionalVo();
		// Lower-case "s" does not mark the principal entry; only the upper-case one is chosen.
		secundario.setPrincipal("s");
		CNAENacionalVo principal = new CNAENacionalVo();
		principal.setId("6201501");
		principal.setDescricao("Desenvolvimento de software");
		principal.setPrincipal("S");

		assertEquals("6201501 - Desenvolvimento de software",
				CadastroGeralVo.getIdDescricaoDoCnaePrincipal(Arrays.asList(secundario, principal)));
		// An empty list yields an empty string, not null.
		assertEquals("", CadastroGeralVo.getIdDescricaoDoCnaePrincipal(Collections.<CNAENacionalVo>emptyList()));

		CadastroGeralVoPK pelaInscricao = CadastroGeralVoPK.newCadastroGeralVoPK(CadastroGeralVoPK.TIPOCADASTRO_MOBILIARIO, 42L);
		// With a type and an inscription, the message shows the inscription padded to eight
		// digits, so 42 becomes 00000042.
		assertEquals("Cadastro geral inscrição 00000042 não encontrado.", pelaInscricao.notFoundMessage());
		// A key built from an id alone names the id in its message instead.
		assertEquals("Cadastro geral id 5 não encontrado.", CadastroGeralVoPK.newFrom(5L).notFoundMessage());
		assertTrue(pelaInscricao.containInscricaoMunicipalETipo());
		// A type of zero means the key lacks the type and inscription pair, even though
		// inscription text is given.
		assertFalse(CadastroGeralVoPK.newFromInscricao(0L, "42").containInscricaoMunicipalETipo());
		// The numeric inscription and its zero-padded text form give equal keys for the same type.
		assertEquals(pelaInscricao, CadastroGeralVoPK.newFromInscricao(CadastroGeralVoPK.TIPOCADASTRO_MOBILIARIO, "00000042"));
	}

	@Test
	public void chaveDoCadastroDoCnaeExisteComId() {
		assertFalse(new MobiliarioCnaeNacionalVo(CadastroGeralVoPK.newFrom(15L), null).notExistCadastroGeralVoPK());
		// An id of 0 counts as no key, while 15 counts as an existing one.
		assertTrue(new MobiliarioCnaeNacionalVo(CadastroGeralVoPK.newFrom(0L), null).notExistCadastroGeralVoPK());
	}

	@Test
	public void descontoDoIncentivoFiscal() throws Exception {
		IncentivoFiscalVo incentivo = new IncentivoFiscalVo();
		incentivo.setDescTodosServicos(false);
		// Entries: two BC entries for 1.01 with 10 and 5, one AL entry for 1.01 with rate 2, and
		// one BC entry for 7.02 with 50.
		incentivo.setServicos(Arrays.asList(servico("1.01", "BC", "10", "0"), servico("1.01", "AL", "0", "2"),
				servico("7.02", "BC", "50", "0"), servico("1.01", "BC", "5", "0")));

		// Only service 1.01 is accumulated: its BC percentages 10 + 5 make 15, so over 1000.00 the
		// discount is 150.00; the 7.02 entry does not count.
		incentivo.acumDescontoServico("1.01", new BigDecimal("1000.00"));
		// processarDesconto both returns the discount and lowers the EloMath passed in, which is
		// why base is read again afterwards.
		EloMath base = EloMath.fromValue(new BigDecimal("1000.00"));
		assertEquals(new BigDecimal("150.00"), incentivo.processarDesconto(base));
		assertEquals(new BigDecimal("850.00"), base.getResult());
		// Gives 10 for 1.01, not the summed 15, and BigDecimal.ZERO for a service without entries.
		assertEquals(new BigDecimal("10"), incentivo.obterValorDesconto("1.01"));
		assertEquals(BigDecimal.ZERO, incentivo.obterValorDesconto("9.99"));

		// The flag is true for 1.01, which has an AL entry with a rate. The next call, for 7.02,
		// has only a BC entry and resets the flag to false.
		incentivo.verificarExistIncentivoFiscalAliquotaServico("1.01", new BigDecimal("2.00"));
		assertTrue(incentivo.getExisteIncentivoAliquotaServico());
		incentivo.verificarExistIncentivoFiscalAliquotaServico("7.02", new BigDecimal("2.00"));
		assertFalse(incentivo.getExisteIncentivoAliquotaServico());

		// With descTodosServicos on, the single percentage applies to the whole base: 5% of
		// 1000.00 is 50.00, leaving 950.00.
		incentivo.setDescTodosServicos(true);
		incentivo.setPercDescontoTodos(new BigDecimal("5"));
		// A new EloMath is needed because the earlier call already lowered the old one to 850.00.
		base = EloMath.fromValue(new BigDecimal("1000.00"));
		assertEquals(new BigDecimal("50.00"), incentivo.processarDesconto(base));
		assertEquals(new BigDecimal("950.00"), base.getResult());
	}

	@Test
	public void incentivoSemDescontoNaoValida() throws Exception {
		IncentivoFiscalVo incentivo = new IncentivoFiscalVo();
		incentivo.setDescTodosServicos(false);
		incentivo.setServicos(Arrays.asList(servico("1.01", "AL", "0", "2")));
		// A list holding an AL entry with a rate passes validation even though its discount is
		// zero.
		incentivo.validar();

		// An ArrayList copy is taken so the extra entry can be added without changing the list the
		// incentive holds.
		List<IncentivoFiscalServicoVo> semValores = new ArrayList<IncentivoFiscalServicoVo>(incentivo.getServicos());
		semValores.add(servico("7.02", "BC", "0", "0"));
		// Three failing cases: an entry with zero discount and rate next to a valid one, an empty
		// list, and the all-services mode with a zero percentage.
		assertNaoValida(incentivo, semValores, false, null);
		assertNaoValida(incentivo, Collections.<IncentivoFiscalServicoVo>emptyList(), false, null);
		assertNaoValida(incentivo, semValores, true, BigDecimal.ZERO);
	}

	@Test
	public void debitosDoMaisRecenteETotal() {
		List<DebitoVO> debitos = new ArrayList<DebitoVO>(Arrays.asList(debito(2022L, 1L), debito(2023L, 1L), debito(2023L, 2L)));
		// The natural order of DebitoVO puts later exercises first and, within 2023, parcel 2
		// before parcel 1.
		Collections.sort(debitos);
		assertEquals(Arrays.asList(2023L, 2023L, 2022L), Arrays.asList(debitos.get(0).getExercicio(),
				debitos.get(1).getExercicio(), debitos.get(2).getExercicio()));
		assertEquals(Long.valueOf(2), debitos.get(0).getParcela());

		// After sorting, the 2022 debit is last.
		DebitoVO debito = debitos.get(2);
		debito.setValorOriginal(new BigDecimal("100.00"));
		debito.setValorDesconto(new BigDecimal("10.00"));
		debito.setValorJuros(new BigDecimal("2.50"));
		debito.setValorMulta(new BigDecimal("2.00"));
		debito.setValorCorrecao(new BigDecimal("1.50"));
		// Traced total: 100.00 - 10.00 + 2.50 + 2.00 + 1.50 = 96.00, so valorDesconto is
		// subtracted and valorJuros, valorMulta and valorCorrecao are added.
		debito.calculaValorTotal();
		assertEquals(new BigDecimal("96.00"), debito.getValor());
	}

	/**
	 * Sets all three inputs, then requires validar to throw EValueRequired with the fixed message
	 * prefix. The AssertionError from fail() is not caught by the catch clause.
	 */
	private static void assertNaoValida(IncentivoFiscalVo incentivo, List<IncentivoFiscalServicoVo> servicos,
			boolean todos, BigDecimal percentual) {
		incentivo.setServicos(servicos);
		incentivo.setDescTodosServicos(todos);
		incentivo.setPercDescontoTodos(percentual);
		try {
			incentivo.validar();
			fail();
		} catch (EValueRequired e) {
			assertTrue(e.getMessage().startsWith("Incentivo fiscal cadastrado sem"));
		}
	}

	private static DebitoVO debito(Long exercicio, Long parcela) {
		DebitoVO debito = new DebitoVO();
		debito.setExercicio(exercicio);
		// guiaRecolhimento and subDivida get fixed values, so the debits differ only in exercise
		// and parcel, the two fields the sort is checked on.
		debito.setGuiaRecolhimento("10");
		debito.setSubDivida("0");
		debito.setParcela(parcela);
		return debito;
	}

	/** The class has no setters: its fields are filled the way the persistence layer would. */
	private static IncentivoFiscalServicoVo servico(String idServico, String tipoCalculo, String desconto,
			String aliquota) throws Exception {
		IncentivoFiscalServicoVo servico = new IncentivoFiscalServicoVo();
		// Each pair is a declared field name and its value; a name that does not match a field of
		// IncentivoFiscalServicoVo makes getDeclaredField throw NoSuchFieldException.
		Object[][] campos = { { "servico", ListaServicoVo.novaListaServico().id(idServico).criar() },
				{ "tipoCalculo", tipoCalculo }, { "percDesconto", new BigDecimal(desconto) },
				{ "aliquota", new BigDecimal(aliquota) } };
		for (Object[] campo : campos) {
			Field field = IncentivoFiscalServicoVo.class.getDeclaredField((String) campo[0]);
			// setAccessible is needed because the fields are private.
			field.setAccessible(true);
			field.set(servico, campo[1]);
		}
		return servico;
	}

	private static RegimeFiscalPeriodoVo periodo(Long idCadastro) {
		RegimeFiscalPeriodoVo periodo = new RegimeFiscalPeriodoVo();
		periodo.setIdCadastroGeralISS(idCadastro);
		// Each period gets its own new RegimeFiscalVo, so assertSame can tell which period's
		// regime was chosen.
		periodo.setRegimeFiscalVo(new RegimeFiscalVo());
		return periodo;
	}

}
