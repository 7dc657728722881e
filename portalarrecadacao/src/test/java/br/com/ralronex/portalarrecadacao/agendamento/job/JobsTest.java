/*
 * Runs four Quartz jobs against Mockito facades and checks what each job does with what those
 * facades return. Every mock is registered as a singleton in a StaticApplicationContext, and
 * SpringContext is pointed at that context, so the jobs look their facades up exactly as they do
 * at runtime. Each test stubs the lookups, calls execute and then verifies three things: which
 * facade calls happened, in what order, and what the job wrote onto the entities. montar swaps
 * SpringContext's static context and restaurar puts the earlier one back, so other tests running
 * in the same JVM see the portal's context again.
 */
package br.com.ralronex.portalarrecadacao.agendamento.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doThrow;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import br.com.ralronex.portalarrecadacao.domain.AlvaraSincronizacaoCadastroEntity;
import br.com.ralronex.portalarrecadacao.domain.FilaRecebimentoProcessadaRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.FilaRecebimentoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.dto.webiss.RespostaSincronizacaoWebIssDTO;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoConsultaPreviaRedeSimEnum;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoProcessamentoFilaRecebimentoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoFilaRecebimentoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.enumerator.StatusAlvaraSincronizacaoCadastroEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoSolicitacaoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.facade.FacadeFilaRecebimentoRedeSim;
import br.com.ralronex.portalarrecadacao.facade.FacadeProcessoFiscalizacao;
import br.com.ralronex.portalarrecadacao.facade.FacadeRedeSim;
import br.com.ralronex.portalarrecadacao.facade.FacadeSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.rest.service.SrvTokenAuthentication;
import br.com.ralronex.spring.SpringContext;

import java.util.Arrays;
import java.util.Collections;
import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.mockito.InOrder;
import org.springframework.context.support.StaticApplicationContext;
import org.springframework.test.util.ReflectionTestUtils;

/**
 * The Quartz jobs, each finding its facade through SpringContext as in the running application.
 */
public class JobsTest {

	/**
	 * JUnit 4 builds a new instance for every test method, so each test gets an empty context and
	 * beans registered in one test don't carry over to the next.
	 */
	private final StaticApplicationContext contexto = new StaticApplicationContext();
	/**
	 * Registered under "facadeRedeSim" for every test; only the WebIss and alvara-generation tests
	 * stub it.
	 */
	private final FacadeRedeSim facadeRedeSim = mock(FacadeRedeSim.class);

	/** The context SpringContext held before this test: the portal's own, for the tests that run after it. */
	private Object anterior;

	@Before
	public void montar() {
		contexto.getBeanFactory().registerSingleton("facadeRedeSim", facadeRedeSim);
		// Read before setApplicationContext overwrites the same static field; otherwise restaurar
		// would have nothing to put back.
		anterior = ReflectionTestUtils.getField(SpringContext.class, "context");
		// Called on a throwaway instance, but it sets the static field read above, and that field
		// is where the jobs resolve their beans.
		new SpringContext().setApplicationContext(contexto);
	}

	@After
	public void restaurar() {
		// Runs after failing tests too, so a failure here never leaves the mock context behind for
		// later test classes.
		ReflectionTestUtils.setField(SpringContext.class, "context", anterior);
	}

	/**
	 * Sets only the protocol, so status, motivo and dataHora start unset and the test can see
	 * exactly what the job wrote.
	 */
	private static AlvaraSincronizacaoCadastroEntity sincronizacao(String protocolo) {
		AlvaraSincronizacaoCadastroEntity s = new AlvaraSincronizacaoCadastroEntity();
		s.setProtocolo(protocolo);
		return s;
	}

	/**
	 * The motivo comes from the status: SUCESSO gives "motivo SUCESSO", and the test asserts that
	 * this text was copied onto the record.
	 */
	private static RespostaSincronizacaoWebIssDTO resposta(StatusAlvaraSincronizacaoCadastroEnum status) {
		RespostaSincronizacaoWebIssDTO r = mock(RespostaSincronizacaoWebIssDTO.class);
		when(r.getStatus()).thenReturn(status);
		when(r.getMotivo()).thenReturn("motivo " + status);
		return r;
	}

	@Test
	public void webIssGuardaSoStatusFinalEReenviaAsComErro() throws Exception {
		AlvaraSincronizacaoCadastroEntity concluida = sincronizacao("1");
		AlvaraSincronizacaoCadastroEntity pendente = sincronizacao("2");
		AlvaraSincronizacaoCadastroEntity comErro = sincronizacao("3");
		SolicitacaoRedeSimEntity redeSim = new SolicitacaoRedeSimEntity();
		redeSim.setProtocolo("RS3");
		comErro.setSolicitacaoRedeSim(redeSim);
		SolicitacaoRedeSimEntity consulta = new SolicitacaoRedeSimEntity();
		// These stubs match only a null first argument; any other argument would get Mockito's
		// default empty list, and no record would be processed.
		when(facadeRedeSim.findAlvaraSincronizacaoCadastro(null, StatusAlvaraSincronizacaoCadastroEnum.RECEBIDO)).thenReturn(Arrays.asList(concluida, pendente));
		when(facadeRedeSim.findAlvaraSincronizacaoCadastro(null, StatusAlvaraSincronizacaoCadastroEnum.ERRO)).thenReturn(Collections.singletonList(comErro));
		RespostaSincronizacaoWebIssDTO sucesso = resposta(StatusAlvaraSincronizacaoCadastroEnum.SUCESSO);
		RespostaSincronizacaoWebIssDTO recebido = resposta(StatusAlvaraSincronizacaoCadastroEnum.RECEBIDO);
		when(facadeRedeSim.getStatusSolicitacaoWebIss("1")).thenReturn(sucesso);
		when(facadeRedeSim.getStatusSolicitacaoWebIss("2")).thenReturn(recebido);
		// The failed record is resolved through the protocol of its linked RedeSim request
		// ("RS3"), not through its own "3".
		when(facadeRedeSim.getConsultaRedeSim("RS3", TipoSolicitacaoRedeSimEnum.SOLICITACAO)).thenReturn(consulta);

		// Passing null works only as long as the job never reads its JobExecutionContext.
		new JobIntegracaoWebIss().execute(null);

		verify(facadeRedeSim).salvarAlvaraSincronizacaoCadastro(concluida);
		verify(facadeRedeSim, never()).salvarAlvaraSincronizacaoCadastro(pendente);
		assertEquals(StatusAlvaraSincronizacaoCadastroEnum.SUCESSO, concluida.getStatus());
		assertEquals("motivo SUCESSO", concluida.getMotivo());
		assertNotNull(concluida.getDataHora());
		verify(facadeRedeSim).updateSolicitacaoRedeSimParaWebIss(consulta, comErro);
	}

	/**
	 * Builds a RedeSim request whose alvara has an inscription type with the given sigla; the test
	 * uses "M" for the one the job must skip.
	 */
	private static SolicitacaoRedeSimEntity pedido(long id, String tipoInscricao) {
		TipoInscricaoAlvaraEntity tipo = new TipoInscricaoAlvaraEntity();
		tipo.setSigla(tipoInscricao);
		SolicitacaoAlvaraEntity alvara = new SolicitacaoAlvaraEntity();
		alvara.setTipoDeInscricao(tipo);
		SolicitacaoRedeSimEntity pedido = new SolicitacaoRedeSimEntity();
		pedido.setId(id);
		pedido.setSolicitacaoAlvara(alvara);
		return pedido;
	}

	@Test
	public void geracaoDoAlvaraPulaMeiEMarcaInconsistenteOQueFalha() throws Exception {
		SolicitacaoRedeSimEntity falha = pedido(1, "N");
		SolicitacaoRedeSimEntity mei = pedido(2, "M");
		SolicitacaoRedeSimEntity certo = pedido(3, "N");
		// any() accepts whatever filter the job passes, so the test doesn't pin down that
		// argument.
		when(facadeRedeSim.carregarListaConsultaRedesim(any())).thenReturn(Arrays.asList(falha, mei, certo));
		doThrow(new IllegalStateException("sem laudo")).when(facadeRedeSim).generateAndSendAlvaraRedeSim(falha);

		new JobGeracaoAlvaraIntegracaoRedeSim().execute(null);

		verify(facadeRedeSim).atualizarSituacaoParaDebitoPago();
		// Optional.equals compares the contents, so this matches only if the message "sem laudo"
		// was passed through unchanged.
		verify(facadeRedeSim).adicionarHistoricoDeAndamento(falha, SituacaoConsultaPreviaRedeSimEnum.SOLICITACAO_INCONSISTENTE, Optional.of("sem laudo"));
		verify(facadeRedeSim, never()).generateAndSendAlvaraRedeSim(mei);
		verify(facadeRedeSim).generateAndSendAlvaraRedeSim(certo);
	}

	@Test
	public void aberturaDeProcessoSegueAposUmaFalha() throws Exception {
		FacadeSolicitacaoAlvara facadeSolicitacao = mock(FacadeSolicitacaoAlvara.class);
		FacadeProcessoFiscalizacao facadeProcesso = mock(FacadeProcessoFiscalizacao.class);
		// Registered under the names the job asks SpringContext for; facadeRedeSim stays
		// registered from montar.
		contexto.getBeanFactory().registerSingleton("facadeSolicitacaoAlvara", facadeSolicitacao);
		contexto.getBeanFactory().registerSingleton("facadeProcessoFiscalizacao", facadeProcesso);
		SolicitacaoAlvaraEntity primeira = new SolicitacaoAlvaraEntity();
		SolicitacaoAlvaraEntity segunda = new SolicitacaoAlvaraEntity();
		when(facadeSolicitacao.carregarSolicitacoesParaGerarProcessoFiscalizacao()).thenReturn(Arrays.asList(primeira, segunda));
		doThrow(new SolicitacaoAlvaraException("falha")).when(facadeProcesso).abrirProcessoAutomatico(primeira);

		new JobAberturaProcessoFiscalizacao().execute(null);

		verify(facadeProcesso).abrirProcessoAutomatico(segunda);
	}

	private static FilaRecebimentoRedeSimEntity registro(TipoFilaRecebimentoRedeSimEnum tipo) {
		FilaRecebimentoRedeSimEntity registro = new FilaRecebimentoRedeSimEntity();
		registro.setTipo(tipo);
		return registro;
	}

	/**
	 * Builds a processing result; only its id and situation matter to the job's decision to save
	 * it.
	 */
	private static FilaRecebimentoProcessadaRedeSimEntity processado(long id, SituacaoProcessamentoFilaRecebimentoRedeSimEnum situacao) {
		FilaRecebimentoProcessadaRedeSimEntity processado = new FilaRecebimentoProcessadaRedeSimEntity();
		processado.setId(id);
		processado.setSituacao(situacao);
		return processado;
	}

	@Test
	public void filaRedeSimPorOrdemGuardandoOLogDoRegistroComErro() throws Exception {
		FacadeFilaRecebimentoRedeSim facadeFila = mock(FacadeFilaRecebimentoRedeSim.class);
		contexto.getBeanFactory().registerSingleton("facadeFila", facadeFila);
		// A bare mock that is never stubbed; it only has to be findable under this name.
		contexto.getBeanFactory().registerSingleton("srvTokenAuthentication", mock(SrvTokenAuthentication.class));
		FilaRecebimentoRedeSimEntity ws04 = registro(TipoFilaRecebimentoRedeSimEnum.WS04);
		FilaRecebimentoRedeSimEntity ws01 = registro(TipoFilaRecebimentoRedeSimEnum.WS01);
		FilaRecebimentoRedeSimEntity ws02 = registro(TipoFilaRecebimentoRedeSimEnum.WS02);
		FilaRecebimentoProcessadaRedeSimEntity comErro = processado(1, SituacaoProcessamentoFilaRecebimentoRedeSimEnum.ERRO);
		FilaRecebimentoProcessadaRedeSimEntity certo = processado(2, SituacaoProcessamentoFilaRecebimentoRedeSimEnum.PROCESSADO);
		// Deliberately out of type order, so the InOrder check below proves the job sorts.
		when(facadeFila.findRegistrosParaProcessamento()).thenReturn(Arrays.asList(ws04, ws01, ws02));
		// The error is logged during the call, on a logger named "ws01" rather than the job's own,
		// so the job has to capture log output produced inside the processing call.
		when(facadeFila.processarRegistroFilaRecebimento(ws01)).thenAnswer(i -> {
			LogManager.getLogger("ws01").error("cnpj recusado");
			return comErro;
		});
		when(facadeFila.processarRegistroFilaRecebimento(ws02)).thenThrow(new IllegalStateException("quebrou"));
		when(facadeFila.processarRegistroFilaRecebimento(ws04)).thenReturn(certo);

		new JobProcessaFilaRecebimentoRedeSim().execute(null);

		// InOrder checks only the relative order of these three calls; other calls on facadeFila
		// may come between them.
		InOrder ordem = inOrder(facadeFila);
		ordem.verify(facadeFila).processarRegistroFilaRecebimento(ws01);
		ordem.verify(facadeFila).processarRegistroFilaRecebimento(ws02);
		ordem.verify(facadeFila).processarRegistroFilaRecebimento(ws04);
		verify(facadeFila).salvarFilaRecebimentoProcessada(comErro);
		verify(facadeFila, never()).salvarFilaRecebimentoProcessada(certo);
		// The first argument is the failure message, so a failed assertion shows the actual
		// observação.
		assertTrue(comErro.getObservacao(), comErro.getObservacao().contains("cnpj recusado"));
	}
}
