package br.com.ralronex.tributacao.domain.vo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class CalculoEVinculosVoTest {

	private static final Long ID_IRPJ = 1L;
	private static final Long ID_ISS = 6L;
	private static final Long ID_IMPOSTOS_FEDERAIS = 7L;

	@Test
	public void aliquotaDoImpostoArredondadaEmDuasCasas() {
		AliquotaSimplesNacionalVo vo = new AliquotaSimplesNacionalVo(1L, "Faixa 1", 6.0, null, null, null, null, null,
				null, 2.005);
		assertEquals(new BigDecimal("2.01"), vo.getIss());

		vo.defineAliquotaImposto(ID_ISS, new BigDecimal("3.344"), new BigDecimal("10.125"), new BigDecimal("33.5"));
		assertEquals(new BigDecimal("3.34"), vo.getIss());
		assertEquals(new BigDecimal("10.13"), vo.getValorIss());
		assertEquals(new BigDecimal("33.50"), vo.getIssPercentualEfetivo());

		vo.defineAliquotaImposto(ID_ISS, null, null, null);
		assertEquals(new BigDecimal("3.34"), vo.getIss());
	}

	@Test
	public void aliquotaTotalEhASomaDosImpostos() {
		AliquotaSimplesNacionalVo vo = new AliquotaSimplesNacionalVo();
		vo.defineAliquotaImposto(ID_IRPJ, new BigDecimal("0.4"))
				.defineAliquotaImposto(ID_ISS, new BigDecimal("2.006"))
				.defineAliquotaImposto(ID_IMPOSTOS_FEDERAIS, new BigDecimal("1.5"));
		vo.somaAliquotasDeCadaImposto();

		assertEquals(new BigDecimal("3.91"), vo.getAliquota());
	}

	@Test
	public void regimeFiscalDoPeriodoDoCadastro() {
		CadastroGeralVo cadastro = CadastroGeralVo.novoCadastroVo().id(7L).criar();
		RegimeFiscalPeriodoVo outro = periodo(8L);
		RegimeFiscalPeriodoVo doCadastro = periodo(7L);

		cadastro.atribuirRegimeFiscal(Arrays.asList(periodo(null), outro, doCadastro, periodo(7L)));
		assertSame(doCadastro.getRegimeFiscalVo(), cadastro.getRegimeFiscalVo());

		CadastroGeralVo semRegime = CadastroGeralVo.novoCadastroVo().id(7L).criar();
		semRegime.atribuirRegimeFiscal(Arrays.asList(outro));
		assertNotNull(semRegime.getRegimeFiscalVo());
	}

	@Test
	public void cnaePrincipalEChaveDoCadastro() {
		CNAENacionalVo secundario = new CNAENacionalVo();
		secundario.setPrincipal("s");
		CNAENacionalVo principal = new CNAENacionalVo();
		principal.setId("6201501");
		principal.setDescricao("Desenvolvimento de software");
		principal.setPrincipal("S");

		assertEquals("6201501 - Desenvolvimento de software",
				CadastroGeralVo.getIdDescricaoDoCnaePrincipal(Arrays.asList(secundario, principal)));
		assertEquals("", CadastroGeralVo.getIdDescricaoDoCnaePrincipal(Collections.<CNAENacionalVo>emptyList()));

		CadastroGeralVoPK pelaInscricao = CadastroGeralVoPK.newCadastroGeralVoPK(CadastroGeralVoPK.TIPOCADASTRO_MOBILIARIO, 42L);
		assertEquals("Cadastro geral inscrição 00000042 não encontrado.", pelaInscricao.notFoundMessage());
		assertEquals("Cadastro geral id 5 não encontrado.", CadastroGeralVoPK.newFrom(5L).notFoundMessage());
		assertTrue(pelaInscricao.containInscricaoMunicipalETipo());
		assertFalse(CadastroGeralVoPK.newFromInscricao(0L, "42").containInscricaoMunicipalETipo());
		assertEquals(pelaInscricao, CadastroGeralVoPK.newFromInscricao(2L, "00000042"));
	}

	private static RegimeFiscalPeriodoVo periodo(Long idCadastro) {
		RegimeFiscalPeriodoVo periodo = new RegimeFiscalPeriodoVo();
		periodo.setIdCadastroGeralISS(idCadastro);
		periodo.setRegimeFiscalVo(new RegimeFiscalVo());
		return periodo;
	}

}
