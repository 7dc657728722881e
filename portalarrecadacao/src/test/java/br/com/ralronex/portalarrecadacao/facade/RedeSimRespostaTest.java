/*
 * Exercises the portal's answers to RedeSim in the Spring context, against an HTTP server started
 * once for the class from RedeSimServer.java and stopped after all tests. Each test sends through
 * a facade, command or service, then searches redeSim.recebidos(), the text the server took in,
 * for the protocol and fields written as escaped JSON. The first test seeds and deletes its own
 * tribsolicitacaoredesim row; the other two use protocols built from PROTOCOLO with the suffixes
 * -V and -A, so their answers don't collide with each other or with earlier runs.
 */
package br.com.ralronex.portalarrecadacao.facade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.com.ralronex.facadeLayer.CommandContainer;
import br.com.ralronex.portalarrecadacao.StandIn;
import br.com.ralronex.portalarrecadacao.command.CommandConcluirSolicitacaoRedeSim;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.enumerator.ModeloDocumentoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoSolicitacaoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.exception.DeferimentoRedeSimSigFacilException;
import br.com.ralronex.portalarrecadacao.exception.RespostaRedeSimException;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Controle;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.DadosRespostaConsultaPrevia;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Mensagem;
import br.com.ralronex.portalarrecadacao.service.SrvRespostaDocumentosRedeSim;

import java.util.Map;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.messaging.Message;
import org.springframework.messaging.support.MessageBuilder;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * The answers to RedeSim through the portal's own context, against stubs/RedeSimServer.java on the
 * seed's port (8094), which the test starts where it isn't running.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("classpath:applicationContext.xml")
public class RedeSimRespostaTest {

	/**
	 * The tribsolicitacaoredesim row owned by the first test.
	 */
	private static final long ID = 914001L;
	/** A protocol of this run's own, since the stand-in keeps what each protocol was answered. */
	private static final String PROTOCOLO = "RedeSimRespostaTest-" + System.currentTimeMillis();

	private static StandIn redeSim;

	@Resource
	private FacadeRedeSim facadeRedeSim;

	@Resource
	private FacadeSolicitacaoAlvara facadeSolicitacaoAlvara;

	@Resource
	private SrvRespostaDocumentosRedeSim srvRespostaDocumentosRedeSim;

	@Resource
	private PlatformTransactionManager transactionManager;

	@Resource
	private DataSource dataSource;

	@BeforeClass
	public static void iniciar() throws Exception {
		redeSim = StandIn.start("RedeSimServer.java", 8094);
	}

	@AfterClass
	public static void parar() {
		redeSim.stop();
	}

	@Test
	public void concluirEnviaADecisaoEGuardaARespostaDaRedeSim() throws Exception {
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		// Deletes first in case a failed earlier run left the row behind.
		jdbc.update("DELETE FROM tribsolicitacaoredesim WHERE id = ?", ID);
		// Seeded with resposta 'N'; the test expects 'S' once the request is concluded.
		jdbc.update("INSERT INTO tribsolicitacaoredesim (id, protocolo, tipo, resposta, indeferido, ativo) VALUES (?, ?, 'C', 'N', 'N', true)",
				ID, PROTOCOLO);
		try {
			SolicitacaoRedeSimEntity consulta = facadeRedeSim.getConsultaRedeSim(PROTOCOLO, TipoSolicitacaoRedeSimEnum.CONSULTA);
			consulta.setObservacao("Deferida pelo RedeSimRespostaTest");

			CommandConcluirSolicitacaoRedeSim command = facadeRedeSim.getCommandConcluirSolicitacaoRedeSim();
			command.setConsultaRedeSim(consulta);
			// The command carries the consulta with its observation; after execution its entity
			// holds the answer id read back below.
			new CommandContainer().executeCommand(command);

			Map<String, Object> linha = jdbc.queryForMap("SELECT resposta, idrespostaconsulta FROM tribsolicitacaoredesim WHERE id = ?", ID);
			assertEquals("S", linha.get("resposta"));
			assertNotNull(linha.get("idrespostaconsulta"));
			assertEquals(linha.get("idrespostaconsulta"), command.getConsultaRedeSim().getIdRespostaConsulta());
			// The server's text holds the request with its JSON escaped inside a string, hence the
			// backslash-quote sequences; the trailing comma stops PROTOCOLO from matching a longer
			// protocol such as PROTOCOLO-V.
			assertTrue(redeSim.recebidos().contains("\\\"co_protocolo_redesim\\\":\\\"" + PROTOCOLO + "\\\",")
					&& redeSim.recebidos().contains("Deferida pelo RedeSimRespostaTest"));
		} finally {
			// Runs whether or not the assertions pass, so the row never outlives the test.
			jdbc.update("DELETE FROM tribsolicitacaoredesim WHERE id = ?", ID);
		}
	}

	/**
	 * The viability answer goes out as the message holds it and comes back as RedeSim answered it,
	 * under the same headers; answering the protocol again with another situation is refused.
	 */
	@Test
	public void consultaDeViabilidadeDevolveAMensagemDaRedeSimERecusaOutraSituacao() throws Exception {
		String protocolo = PROTOCOLO + "-V";
		// Situation 3 with motive 4, plus an origem header that must come back on the reply.
		Message<Mensagem> indeferida = MessageBuilder.withPayload(mensagem(protocolo, 3, 4)).setHeader("origem", "RedeSimRespostaTest").build();

		Message<Mensagem> resposta = facadeSolicitacaoAlvara.validaConsultaPreviaRedeSim(indeferida);

		assertNotNull(resposta.getPayload().getDadosRespostaConsultaPrevia().getId());
		assertEquals("RedeSimRespostaTest", resposta.getHeaders().get("origem"));
		try {
			// Same protocol with situation 2 and no motive; fail throws AssertionError, which the
			// catch below doesn't take, so the test fails if no exception comes.
			facadeSolicitacaoAlvara.validaConsultaPreviaRedeSim(MessageBuilder.withPayload(mensagem(protocolo, 2, null)).build());
			fail("a deferral after the rejection was taken");
		} catch (DeferimentoRedeSimSigFacilException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("Nova situação da Consulta não permitida"));
		}
	}

	/**
	 * An annulment goes as two answers, ANULADO (8) and then EM_ANALISE (2); an answer without a
	 * protocol comes back with RedeSim's own error.
	 */
	@Test
	public void anulacaoDoDocumentoVaiComoAnuladoEEmAnalise() throws Exception {
		String protocolo = PROTOCOLO + "-A";
		// Both sends run inside one transaction from TransactionTemplate; the callback has to
		// return a value, hence the null.
		new TransactionTemplate(transactionManager).execute(status -> {
			try {
				srvRespostaDocumentosRedeSim.enviarAnulacaoDocumento(solicitacao(protocolo), ModeloDocumentoRedeSimEnum.ALVARA_LOCALIZACAO);
				// A null protocol must end in RespostaRedeSimException; fail is reached only if
				// this call returns normally.
				srvRespostaDocumentosRedeSim.enviarAnulacaoDocumento(solicitacao(null), ModeloDocumentoRedeSimEnum.ALVARA_LOCALIZACAO);
				fail("an answer without a protocol was taken");
			} catch (RespostaRedeSimException e) {
				assertEquals("9003 - Valor nulo/vazio - co_protocolo_redesim", e.getMessage());
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			return null;
		});

		String recebidos = redeSim.recebidos();
		// Locates the -A protocol, then requires situation 8 after it and situation 2 after that
		// 8, which checks the order of the two answers in the received text.
		int anulado = recebidos.indexOf("\\\"co_protocolo_redesim\\\":\\\"" + protocolo + "\\\"");
		assertTrue(recebidos, anulado >= 0 && recebidos.indexOf("\\\"co_situacao\\\":8", anulado) > anulado);
		assertTrue(recebidos, recebidos.indexOf("\\\"co_situacao\\\":2", recebidos.indexOf("\\\"co_situacao\\\":8", anulado)) > 0);
	}

	/**
	 * Builds a viability answer with organ 1 and query type 2 for the given protocol, situation
	 * and motive; motive may be null.
	 */
	private static Mensagem mensagem(String protocolo, int situacao, Integer motivo) {
		Controle controle = new Controle();
		controle.setNu_identificador_orgao(1);
		controle.setDs_orgao("RedeSimRespostaTest");
		DadosRespostaConsultaPrevia dados = new DadosRespostaConsultaPrevia();
		dados.setCo_protocolo_redesim(protocolo);
		dados.setCo_tipo_consulta(2);
		dados.setCo_situacao_consulta(situacao);
		dados.setCo_motivo_indeferimento(motivo);
		return new Mensagem(controle, dados);
	}

	/**
	 * Builds a request for a fixed permit; passing a null protocol provokes RedeSim's own error.
	 */
	private static SolicitacaoRedeSimEntity solicitacao(String protocolo) {
		SolicitacaoAlvaraEntity alvara = new SolicitacaoAlvaraEntity();
		alvara.setSolicitacaoAlvara(914002L);
		alvara.setNumeroSolicitacao(7L);
		alvara.setExercicio(2026L);
		alvara.setNumeroAlvara(123L);
		SolicitacaoRedeSimEntity solicitacao = new SolicitacaoRedeSimEntity();
		solicitacao.setProtocolo(protocolo);
		solicitacao.setSolicitacaoAlvara(alvara);
		return solicitacao;
	}
}
