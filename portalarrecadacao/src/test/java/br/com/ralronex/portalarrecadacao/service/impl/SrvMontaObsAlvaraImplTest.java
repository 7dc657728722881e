/*
 * Unit tests of SrvMontaObsAlvaraImpl with Mockito mocks for its repositories. montar stubs the
 * current entity and makes the VALIDADE_ALVARA_ANUAL lookup return the validadeAnual field, so a
 * test changes the annual day/month just by setting its value. The request starts with an empty
 * mobiliário register, whose alvará validity the service fills or clears. The tests cover the
 * observation text built from the provisional and SEFAZ dates, the annual date, a renewal closing
 * old validities, and the RedeSim definitive case.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.junit.Assume.assumeTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyLong;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraValidadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoSolicitacaoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.repository.RepositoryConsultaRedeSim;
import br.com.ralronex.portalarrecadacao.repository.RepositoryLaudoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositoryParametroAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvaraValidade;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.EntidadeTributacaoEntity;
import br.com.ralronex.tributacao.domain.aise.EntidadeTributacaoPK;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroMobiliario;
import br.com.ralronex.tributacao.repository.aise.RepositoryEntidadeTributacao;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.InjectMocks;
import org.mockito.Mock;
import org.mockito.junit.MockitoJUnitRunner;

/**
 * The observation text of an alvará and the validity dates it is built from.
 */
@RunWith(MockitoJUnitRunner.Silent.class)
public class SrvMontaObsAlvaraImplTest {

	private static final int ANO = LocalDate.now().getYear();

	@Mock private RepositoryLaudoAlvara repositoryLaudoAlvara;
	@Mock private RepositorySolicitacaoAlvaraValidade repositorySolicitacaoAlvaraValidade;
	@Mock private RepositorySolicitacaoAlvara repositorySolicitacaoAlvara;
	@Mock private RepositoryCadastroMobiliario repositoryCadastroMobiliario;
	@Mock private RepositoryParametroAlvara repositoryParametroAlvara;
	@Mock private RepositoryEntidadeTributacao repositoryEntidadeTributacao;
	@Mock private RepositoryConsultaRedeSim repositoryConsultaRedeSim;
	@InjectMocks private SrvMontaObsAlvaraImpl srv;

	private final ParametroAlvaraEntity validadeAnual = new ParametroAlvaraEntity();
	private final SolicitacaoAlvaraEntity solicitacao = new SolicitacaoAlvaraEntity();

	@Before
	public void montar() {
		EntidadeTributacaoEntity entidade = new EntidadeTributacaoEntity();
		entidade.setId(EntidadeTributacaoPK.novo(1L, (long) ANO));
		when(repositoryEntidadeTributacao.getExercicioAtual((long) ANO)).thenReturn(entidade);
		when(repositoryParametroAlvara.getParametroAlvara(any(), eq(ParametroAlvaraEnum.VALIDADE_ALVARA_ANUAL))).thenReturn(validadeAnual);
		// The stub returns this same instance, so a value set here or later in a test is the one
		// the service reads; 01/01 lands in the next year on every day.
		validadeAnual.setValor("01/01");
		solicitacao.setCadastroMobiliario(new CadastroMobiliarioEntity());
	}

	private static Date data(String texto) throws Exception {
		// Parses to midnight in the default time zone, so the service's dates must fall on the
		// same midnight for the equality checks to pass.
		return new SimpleDateFormat("dd/MM/yyyy").parse(texto);
	}

	private static SolicitacaoAlvaraValidadeEntity validade(String descricao, Date data, Long id) {
		SolicitacaoAlvaraValidadeEntity v = new SolicitacaoAlvaraValidadeEntity();
		v.setDescricao(descricao);
		v.setDataValidade(data);
		// Each validity starts as current (S); the renewal test checks which of them are switched
		// to N.
		v.setAtual("S");
		v.setIdSolicitacaoAlvaraValidade(id);
		return v;
	}

	@Test
	public void observacaoListaAsValidadesEmOrdemEOCadastroFicaComAPrimeira() throws Exception {
		solicitacao.setDataValidadeSefaz(data("20/03/2099"));
		solicitacao.setDataValidadeProvisorio(data("10/02/2099"));

		String obs = srv.montaObsAlvara(solicitacao);

		// The earlier provisional date comes first. Each entry ends with ';', entries are joined
		// by a newline with none after the last, and the SEFAZ label has two spaces before Válido.
		assertEquals("ALVARÁ PROVISÓRIO Válido até : 10/02/2099;\nPROVISÓRIO SEFAZ  Válido até : 20/03/2099;", obs);
		// The register takes the earliest validity, 01/01 of next year from the annual parameter,
		// ahead of the provisional and SEFAZ dates, even though the annual date is not in the
		// text.
		assertEquals(data("01/01/" + (ANO + 1)), solicitacao.getCadastroMobiliario().getDataValidadeAlvara());
		// Three validities are saved: provisional, SEFAZ and annual.
		verify(repositorySolicitacaoAlvaraValidade, times(3)).saveOrUpdate(any(SolicitacaoAlvaraValidadeEntity.class));
	}

	@Test
	public void validadeAnualNoAnoCorrenteOuNoSeguinte() throws Exception {
		// A day/month equal to today or earlier moves to next year, so 01/01 gives next year on
		// every day.
		assertEquals(data("01/01/" + (ANO + 1)), srv.montarDataValidadeAlvaraAnual());
		// 31/12 stays in this year only while today is before it; on the last day of the year it
		// would move to next year, so the rest of the test is skipped on that day.
		assumeTrue(!LocalDate.now().equals(LocalDate.of(ANO, 12, 31)));
		validadeAnual.setValor("31/12");
		assertEquals(data("31/12/" + ANO), srv.montarDataValidadeAlvaraAnual());
		validadeAnual.setValor(null);
		// With no parameter value, the annual date is null rather than an error.
		assertNull(srv.montarDataValidadeAlvaraAnual());
	}

	@Test
	public void parametroAnualInvalidoSoTiraAValidadeAnual() throws Exception {
		// A dash instead of a slash makes the parse fail.
		validadeAnual.setValor("31-12");
		try {
			srv.montarDataValidadeAlvaraAnual();
			fail();
		} catch (SolicitacaoAlvaraException e) {
			assertTrue(e.getMessage().startsWith("Não foi possível montar a data de validade anual do alvará."));
		}
		solicitacao.setDataValidadeProvisorio(data("10/02/2099"));

		// The failure stays inside the annual date: the observation still lists the provisional
		// date, the register gets that date, and only one validity is saved.
		assertEquals("ALVARÁ PROVISÓRIO Válido até : 10/02/2099;", srv.montaObsAlvara(solicitacao));
		assertEquals(data("10/02/2099"), solicitacao.getCadastroMobiliario().getDataValidadeAlvara());
		verify(repositorySolicitacaoAlvaraValidade).saveOrUpdate(any(SolicitacaoAlvaraValidadeEntity.class));
	}

	@Test
	public void renovacaoEncerraAsValidadesAntigasMenosAAnualVigente() throws Exception {
		solicitacao.setRenovacao("S");
		SolicitacaoAlvaraValidadeEntity antiga = validade("ALVARÁ PROVISÓRIO", data("01/01/2001"), 7L);
		SolicitacaoAlvaraValidadeEntity anual = validade("VALIDADE ANUAL", data("01/01/" + (ANO + 1)), 8L);
		// Wrapped in an ArrayList because Arrays.asList has a fixed size and throws on add or
		// remove.
		when(repositorySolicitacaoAlvaraValidade.retornaValidadeBySolicitacao(solicitacao)).thenReturn(new ArrayList<>(Arrays.asList(antiga, anual)));
		when(repositorySolicitacaoAlvaraValidade.carregarValidadeAnual(solicitacao)).thenReturn(anual);

		// No provisional or SEFAZ date is set, so the text is empty.
		assertEquals("", srv.montaObsAlvara(solicitacao));

		assertEquals("N", antiga.getAtual());
		assertEquals("S", anual.getAtual());
		verify(repositorySolicitacaoAlvaraValidade).saveOrUpdate(antiga);
		// The annual validity returned by carregarValidadeAnual keeps S and is not saved again.
		// Only the old one is closed and saved, and the register takes the annual date.
		verify(repositorySolicitacaoAlvaraValidade, never()).saveOrUpdate(anual);
		assertEquals(anual.getDataValidade(), solicitacao.getCadastroMobiliario().getDataValidadeAlvara());
	}

	@Test
	public void alvaraDefinitivoDaRedeSimLimpaAValidadeDoCadastro() throws Exception {
		solicitacao.setProtocoloRedeSim("PR1");
		solicitacao.getCadastroMobiliario().setDataValidadeAlvara(data("01/01/2001"));
		SolicitacaoRedeSimEntity redeSim = new SolicitacaoRedeSimEntity();
		redeSim.setAlvaraEnviado(TipoAlvaraEnum.DEFINITIVO);
		// A definitive alvará already sent through RedeSim for protocol PR1 makes the service
		// clear the register's validity.
		when(repositoryConsultaRedeSim.getConsultaByTipo("PR1", TipoSolicitacaoRedeSimEnum.SOLICITACAO)).thenReturn(redeSim);

		srv.montaObsAlvara(solicitacao);

		assertNull(solicitacao.getCadastroMobiliario().getDataValidadeAlvara());
		verify(repositorySolicitacaoAlvaraValidade, never()).retornaValidadeBySolicitacao(any());
		// The service stops before reading validities or reports.
		verify(repositoryLaudoAlvara, never()).buscarLaudoPorSolicitacao(anyLong());
	}
}
