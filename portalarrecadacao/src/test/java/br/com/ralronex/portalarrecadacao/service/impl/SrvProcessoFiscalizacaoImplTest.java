/*
 * Drives the inspection-process services end to end inside the portal's Spring context. A request
 * with reports is built in memory, and SrvProcessoFiscalizacao.getLaudosIntegracaoEmAndamento
 * picks which of its reports to integrate. The service returned by the factory then opens the
 * processes on the server that iniciar starts. Every service call goes through emTransacao, so it
 * runs in a transaction of the context's manager, and checked exceptions raised inside are
 * rethrown to the test. The server lives for the whole class, so both tests share its state and
 * its process counter.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.com.ralronex.portalarrecadacao.StandIn;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.ProcessoFiscalizacao;
import br.com.ralronex.portalarrecadacao.exception.ProcessoFiscalizacaoException;
import br.com.ralronex.portalarrecadacao.factory.SrvFiscalizacaoFactory;
import br.com.ralronex.portalarrecadacao.service.SrvFiscalizacao;
import br.com.ralronex.portalarrecadacao.service.SrvProcessoFiscalizacao;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.TipoLaudoEntity;
import br.com.ralronex.tributacao.enumerator.TipoLaudoEnum;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import javax.annotation.Resource;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.util.ReflectionTestUtils;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Inspection processes opened, after signing in, at stubs/InspectionServer.java (port 8096, started by
 * the test where it isn't running) through the service that the seed's INTEGRACAO_FISCALIZACAO_SISTEMA
 * picks, with the seed's user (NOME_USUARIO_API_FISCALIZACAO) and report types (AM,BO).
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("classpath:applicationContext.xml")
public class SrvProcessoFiscalizacaoImplTest {

	/** Report ids of this run's own, since the stand-in keeps the processes open by report. */
	private static final long LAUDO = System.currentTimeMillis();

	private static StandIn fiscalizacao;

	@Resource
	private SrvFiscalizacaoFactory srvFiscalizacaoFactory;

	@Resource
	private SrvProcessoFiscalizacao srvProcessoFiscalizacao;

	@Resource
	private PlatformTransactionManager transactionManager;

	@BeforeClass
	public static void iniciar() throws Exception {
		// Started once before any test; nothing in this class redirects the service, so the port
		// must be the one the service already reaches.
		fiscalizacao = StandIn.start("InspectionServer.java", 8096);
	}

	@AfterClass
	public static void parar() {
		fiscalizacao.stop();
	}

	/** One process a report, numbered by the inspection system; a report already in one is refused. */
	@Test
	public void processoAbertoPorLaudoAposOLogin() throws Exception {
		// The first request carries two reports of different types with consecutive ids, so both
		// should open; the second request uses a third id, so its number can be compared with the
		// first request's.
		SolicitacaoAlvaraEntity primeira = solicitacao(laudo(LAUDO, TipoLaudoEnum.AMBIENTAL), laudo(LAUDO + 1, TipoLaudoEnum.BOMBEIRO));
		SolicitacaoAlvaraEntity segunda = solicitacao(laudo(LAUDO + 2, TipoLaudoEnum.AMBIENTAL));

		// Each opening runs in its own transaction, which commits before the next call starts.
		List<ProcessoFiscalizacao> processos = emTransacao(() -> abrir(primeira));
		List<ProcessoFiscalizacao> outro = emTransacao(() -> abrir(segunda));

		// Processes come back in the order of the reports given, each tied to its report id.
		assertEquals(Arrays.asList(LAUDO, LAUDO + 1), Arrays.asList(processos.get(0).getLaudo(), processos.get(1).getLaudo()));
		// The server numbers in sequence: if the first process gets N, the second gets N + 1 and
		// the separate request's process N + 2, so the counter carries over from one call to the
		// next.
		assertEquals(processos.get(0).getNumero() + 1, processos.get(1).getNumero().longValue());
		assertEquals(processos.get(1).getNumero() + 1, outro.get(0).getNumero().longValue());
		// The process must come back with an id as well as a number.
		assertNotNull(outro.get(0).getId());
		// The login must have sent the configured user; the quotes are searched in
		// backslash-escaped form, as they appear in the text that recebidos returns.
		assertTrue(fiscalizacao.recebidos().contains("\\\"username\\\":\\\"MASTER\\\""));
		try {
			// LAUDO + 1 already has a process from the first request, so opening it again, even in
			// a new request, must be refused.
			emTransacao(() -> abrir(solicitacao(laudo(LAUDO + 1, TipoLaudoEnum.BOMBEIRO))));
			fail("a second process was opened for a report");
		} catch (ProcessoFiscalizacaoException e) {
			// Only the start of the message is fixed, because the process number that follows
			// depends on the server's counter.
			assertTrue(e.getMessage(), e.getMessage().startsWith("O laudo " + (LAUDO + 1) + " já tem o processo "));
		}
	}

	/** Only the first report of each type of INTEGRACAO_FISCALIZACAO_TIPOS_LAUDOS goes; none is an error. */
	@Test
	public void soOsTiposDeLaudoDoParametroAbremProcesso() throws Exception {
		// Four reports go in: one sanitary, one fire brigade and two environmental. Report 3 comes
		// out before report 2, so only the first environmental report is kept, the sanitary one is
		// dropped, and AMBIENTAL comes before BOMBEIRO even though the request lists them the
		// other way.
		List<LaudoAlvaraEntity> laudos = emTransacao(() -> srvProcessoFiscalizacao.getLaudosIntegracaoEmAndamento(solicitacao(
				laudo(1L, TipoLaudoEnum.VIGILANCIA_SANITARIA), laudo(2L, TipoLaudoEnum.BOMBEIRO), laudo(3L, TipoLaudoEnum.AMBIENTAL),
				laudo(4L, TipoLaudoEnum.AMBIENTAL))));
		assertEquals(Arrays.asList(3L, 2L), Arrays.asList(laudos.get(0).getIdLaudoAlvara(), laudos.get(1).getIdLaudoAlvara()));
		try {
			// A request whose only report has a type outside the parameter yields an exception,
			// not an empty list.
			emTransacao(() -> srvProcessoFiscalizacao.getLaudosIntegracaoEmAndamento(solicitacao(laudo(5L, TipoLaudoEnum.POSTURA))));
			fail("a request without reports of those types was taken");
		} catch (ProcessoFiscalizacaoException e) {
			assertEquals("Nenhum laudo encontrado para esta ação", e.getMessage());
		}
	}

	/**
	 * Chooses the report set first, then hands it to the factory's service with Optional.empty()
	 * as the last argument; it is meant to be called inside emTransacao.
	 */
	private List<ProcessoFiscalizacao> abrir(SolicitacaoAlvaraEntity solicitacao) throws Exception {
		SrvFiscalizacao servico = srvFiscalizacaoFactory.getFiscalizacaoInstance();
		return servico.abrirProcesso(solicitacao, srvProcessoFiscalizacao.getLaudosIntegracaoEmAndamento(solicitacao), Optional.empty());
	}

	/**
	 * A callback that may throw checked exceptions, which TransactionTemplate's callback cannot,
	 * so emTransacao can carry them out.
	 */
	interface Chamada<T> {
		T executar() throws Exception;
	}

	/** The services read the parameters and the user in the caller's transaction, as a screen's call does. */
	private <T> T emTransacao(Chamada<T> chamada) throws Exception {
		// A one-element array, because the lambda can only write through an effectively final
		// local; it carries a checked exception out of the callback.
		Exception[] falha = new Exception[1];
		T resultado = new TransactionTemplate(transactionManager).execute(status -> {
			try {
				return chamada.executar();
			} catch (Exception e) {
				falha[0] = e;
				return null;
			}
		});
		// Rethrown unchanged, so tests can catch the service's own exception type.
		if (falha[0] != null) {
			throw falha[0];
		}
		return resultado;
	}

	/**
	 * Every request gets the same fixed ids and differs only in its reports, kept in the order
	 * given, so the processes are told apart by report id alone.
	 */
	private static SolicitacaoAlvaraEntity solicitacao(LaudoAlvaraEntity... laudos) {
		CadastroGeralAiseEntity cadastroGeral = new CadastroGeralAiseEntity();
		cadastroGeral.setIdUnico(914201L);
		CadastroMobiliarioEntity mobiliario = new CadastroMobiliarioEntity();
		mobiliario.setCadastroGeral(cadastroGeral);
		SolicitacaoAlvaraEntity solicitacao = new SolicitacaoAlvaraEntity();
		solicitacao.setSolicitacaoAlvara(914202L);
		solicitacao.setNumeroSolicitacao(12L);
		solicitacao.setExercicio(2026L);
		solicitacao.setCadastroMobiliario(mobiliario);
		solicitacao.setLaudos(Arrays.asList(laudos));
		return solicitacao;
	}

	/**
	 * The type's codigo field is set through reflection rather than through a setter.
	 */
	private static LaudoAlvaraEntity laudo(Long id, TipoLaudoEnum tipo) {
		TipoLaudoEntity tipoLaudo = new TipoLaudoEntity();
		ReflectionTestUtils.setField(tipoLaudo, "codigo", tipo);
		LaudoAlvaraEntity laudo = new LaudoAlvaraEntity();
		laudo.setIdLaudoAlvara(id);
		laudo.setTipoLaudo(tipoLaudo);
		return laudo;
	}
}
