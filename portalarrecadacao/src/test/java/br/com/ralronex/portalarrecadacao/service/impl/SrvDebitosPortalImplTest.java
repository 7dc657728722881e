/*
 * Unit tests of SrvDebitosPortalImpl.calculaValorTaxaMobiliaria, with Mockito mocks for the
 * repositories and for the request. montar stubs the current entity, a parameter value of 10 and a
 * used area of 80. taxa then stubs the location-fee coefficient for that area and the minimum, and
 * runs the calculation for register 1, the current year and type T1.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyLong;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryParametroAlvara;
import br.com.ralronex.tributacao.domain.aise.EntidadeTributacaoEntity;
import br.com.ralronex.tributacao.domain.aise.EntidadeTributacaoPK;
import br.com.ralronex.tributacao.repository.aise.RepositoryCoeficienteCalculo;
import br.com.ralronex.tributacao.repository.aise.RepositoryEntidadeTributacao;
import br.com.ralronex.tributacao.repository.aise.RepositoryFormaCalculo;

import java.math.BigDecimal;
import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.InjectMocks;
import org.mockito.Mock;
import org.mockito.junit.MockitoJUnitRunner;
import org.springframework.test.util.ReflectionTestUtils;

/**
 * The location fee of an alvará: prorated by the months left, never below the minimum.
 */
@RunWith(MockitoJUnitRunner.Silent.class)
public class SrvDebitosPortalImplTest {

	private static final long ANO = LocalDate.now().getYear();
	/**
	 * Months from the current one to December, inclusive: in March this is 13 - 3 = 10, so a
	 * yearly coefficient of 1200 prorates to 100 * 10 = 1000.
	 */
	private static final int MESES_RESTANTES = 13 - LocalDate.now().getMonthValue();

	@Mock private RepositoryCoeficienteCalculo repositoryCoeficienteCalculo;
	@Mock private RepositoryFormaCalculo repositoryFormaCalculo;
	@Mock private RepositoryParametroAlvara repositoryParametroAlvara;
	@Mock private RepositoryEntidadeTributacao repositoryEntidadeTributacao;
	@InjectMocks private SrvDebitosPortalImpl srv;

	/**
	 * A mock, so every flag a test does not stub reads false: the overdue test leaves
	 * isNaturezaInicial false and the initial tests leave isSituacaoMobiliarioVencido false.
	 */
	private final SolicitacaoAlvaraEntity solicitacao = mock(SolicitacaoAlvaraEntity.class);

	@Before
	public void montar() {
		// The class and its helper superclass each hold this repository; Spring fills both.
		ReflectionTestUtils.setField(srv, "repositoryParametroAlvara", repositoryParametroAlvara);
		EntidadeTributacaoEntity entidade = new EntidadeTributacaoEntity();
		entidade.setId(EntidadeTributacaoPK.novo(1L, ANO));
		when(repositoryEntidadeTributacao.getExercicioAtual(ANO)).thenReturn(entidade);
		ParametroAlvaraEntity parametro = new ParametroAlvaraEntity();
		parametro.setValor("10");
		when(repositoryParametroAlvara.getParametroAlvara(any(), any())).thenReturn(parametro);
		when(solicitacao.getAreaUtilizada()).thenReturn(new BigDecimal("80"));
	}

	private BigDecimal taxa(String coeficiente, String minimo) {
		// Stubbed for these exact arguments only; if the service asks with another area, type,
		// year or entity, the mock returns null.
		when(repositoryCoeficienteCalculo.retornaValorTaxaLocalizacao(new BigDecimal("80"), "T1", ANO, 1L)).thenReturn(new BigDecimal(coeficiente));
		when(repositoryFormaCalculo.carregarValorMinimo(eq(1L), eq(ANO), anyLong(), anyString())).thenReturn(new BigDecimal(minimo));
		return srv.calculaValorTaxaMobiliaria(1L, ANO, solicitacao, "T1");
	}

	private static void assertValor(long esperado, BigDecimal valor) {
		// compareTo ignores scale, so 1000.00 equals 1000; the actual value becomes the failure
		// message.
		assertEquals(valor.toPlainString(), 0, BigDecimal.valueOf(esperado).compareTo(valor));
	}

	@Test
	public void inicialPagaOsMesesRestantesMasNuncaMenosQueOMinimo() {
		when(solicitacao.isNaturezaInicial()).thenReturn(true);
		assertValor(100 * MESES_RESTANTES, taxa("1200", "50"));
		// 5000 beats any prorated value of a 1200 coefficient, which is at most 1200 in January.
		assertValor(5000, taxa("1200", "5000"));
	}

	@Test
	public void cadastroVencidoPagaOAnoInteiro() {
		when(solicitacao.isSituacaoMobiliarioVencido()).thenReturn(true);
		assertValor(1200, taxa("1200", "50"));
	}

	@Test
	public void semCoeficienteNadaSeCobraNemOMinimo() {
		when(solicitacao.isNaturezaInicial()).thenReturn(true);
		// A zero coefficient gives 0 even though the minimum is 50, so the minimum applies only to
		// a nonzero fee.
		assertValor(0, taxa("0", "50"));
	}
}
