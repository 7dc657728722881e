/*
 * Integration tests that run the portal's scheduled jobs directly, inside the real Spring context
 * and against its database, and then check what each job wrote and what it sent out. Before every
 * test, montar inserts a shared set of persons, registers, alvará requests, RedeSim requests and
 * laudos under fixed ids. Each test adds its own rows, calls one job's execute with a null
 * context, and asserts on the database and on the text the external HTTP servers report through
 * recebidos(). apagar runs both before and after each test, so leftovers from an interrupted run
 * cannot block the fixed-id inserts. Registers that the jobs create themselves get ids nobody
 * knows in advance, so they are found and removed by their CNPJ instead.
 */
package br.com.ralronex.portalarrecadacao.agendamento.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.ralronex.portalarrecadacao.StandIn;
import br.com.ralronex.portalarrecadacao.agendamento.AgendaProcessoGeracaoAlvaraIntegracaoRedeSim;

import com.dumbster.smtp.SimpleSmtpServer;
import com.dumbster.smtp.SmtpMessage;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;

/**
 * The Quartz jobs run as their schedulers run them, on the portal's own context and database, against the
 * stand-ins the seed's parameters point at (stubs/WebIssServer.java on 8097, stubs/InspectionServer.java on
 * 8096, started by the test where they aren't running) and an SMTP server of the test's own.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("classpath:applicationContext.xml")
public class JobsPortalTest {

	/**
	 * The company that owns the seeded register 916301 and the seeded requests 916301 and 916311;
	 * the WebISS test expects it to synchronise with success.
	 */
	private static final String CNPJ = "11444777000161";
	/**
	 * Differs from CNPJ only in its last digit; it backs register 916303, which the WebISS test
	 * expects to be answered with "CNPJ inválido".
	 */
	private static final String CNPJ_INVALIDO = "11444777000162";
	/** The low-risk request's company, which has no register until the job makes it. */
	private static final String CNPJ_NOVO = "11222333000181";
	/** The MEI's company, which has no register until the job makes it. */
	private static final String CNPJ_MEI = "91634100000125";
	/** Report ids of this run's own: the inspection stand-in opens one process a report, once. */
	private static final long LAUDO = 916400000L + System.currentTimeMillis() % 100000 * 10;

	/**
	 * The servers live in static fields so each is started once per class and stopped once in
	 * parar; tests read what each server received through recebidos().
	 */
	private static StandIn webIss;
	private static StandIn fiscalizacao;
	private static StandIn sistemaTributario;
	/**
	 * Starts out null and is set in the first montar rather than in iniciar, because starting it
	 * needs the injected DataSource.
	 */
	private static StandIn documentos;
	private static StandIn redeSim;

	/**
	 * Injected by Spring into each test instance, so it is only available from montar onward and
	 * never inside the static iniciar.
	 */
	@Resource
	private DataSource dataSource;

	/**
	 * Built anew in every montar over the injected DataSource; every helper here goes through it.
	 */
	private JdbcTemplate jdbc;
	/**
	 * Set only when a test's own insert added document type 8, so limpar deletes that type only if
	 * this test created it and a row already present in the database survives; JUnit creates a new
	 * instance per test, so this starts false each time.
	 */
	private boolean tipoDocumentoCriado;
	/**
	 * Same rule as tipoDocumentoCriado, for the MEI legal nature 2135 inserted by the MEI test.
	 */
	private boolean naturezaMeiCriada;

	/**
	 * Runs once before any test and starts the three servers that need no database, each on the
	 * fixed port that the seeded parameters point at.
	 */
	@BeforeClass
	public static void iniciar() throws Exception {
		webIss = StandIn.start("WebIssServer.java", 8097);
		fiscalizacao = StandIn.start("InspectionServer.java", 8096);
		redeSim = StandIn.start("RedeSimServer.java", 8094);
	}

	/**
	 * Runs once after the last test and stops all five servers, including the two that montar
	 * starts.
	 */
	@AfterClass
	public static void parar() {
		webIss.stop();
		fiscalizacao.stop();
		sistemaTributario.stop();
		documentos.stop();
		redeSim.stop();
	}

	/**
	 * Runs before every test: it starts the database-backed servers once, clears leftovers, then
	 * inserts the shared seed rows in foreign-key order (types and persons first, then registers,
	 * then requests and laudos).
	 */
	@Before
	public void montar() throws Exception {
		// @Before runs for every test, but the null check starts these two servers only on the
		// first pass; later tests reuse them, and parar stops them.
		if (documentos == null) {
			documentos = StandIn.start("DocumentServer.java", 8095, dataSource);
			sistemaTributario = StandIn.start("TaxSystemServer.java", 8092, dataSource);
		}
		jdbc = new JdbcTemplate(dataSource);
		// Clears first, so rows left by an aborted earlier run don't make the fixed-id inserts
		// below fail on duplicate keys.
		apagar();
		// A company file template whose two %s are filled with the RedeSim protocol and the CNPJ,
		// so requests 916301 and 916303 share one body: for example String.format(json,
		// "JobsPortalTest-3", CNPJ_INVALIDO) yields the file of the request with the invalid CNPJ.
		String json = "{\"controle\":{},\"dados_solicitacao\":{\"id\":1,\"co_protocolo_redesim\":\"%s\",\"empresa\":{\"nu_cnpj\":\"%s\","
				+ "\"socios\":[{\"ds_nome\":\"SOCIA JOBSPORTALTEST\",\"nu_cpf_cnpj\":\"52998224725\",\"qualificacoes\":[{\"co_tipo_qualificacao_rfb\":5}]}],"
				+ "\"responsavel_legal\":{\"nu_cpf\":\"52998224725\"}},\"eventos_redesim\":[],\"co_tipo_entidade_registro\":1,\"arquivos_entidade_registro\":[]}}";
		// Request 916311 is the one with processogerado 'N', which the fiscalisation test expects
		// the job to take and mark 'S'; its two laudos differ in status and vistoriar ('LD'/'N'
		// against 'A'/'S'), and only LAUDO + 1 is checked as sent and moved to 'EV'.
		executar("INSERT INTO tribnaturezajuridica (idnaturezajuridica, descricao) VALUES (916301, 'Limitada JobsPortalTest')",
				"INSERT INTO tribtipoinscricaoalvara (idtipoinscricaoalvara, descricao, sigla) VALUES (916301, 'Normal JobsPortalTest', 'N')",
				"INSERT INTO tribtipolaudo (idtipolaudo, codigo, descricao, ativo, visualizadocumento) VALUES (916301, 'IC', 'Inscrição JobsPortalTest', 'S', 'N'), (916302, 'AM', 'Ambiental JobsPortalTest', 'S', 'N')",
				"INSERT INTO pessoa (pessoa, nome, cnpj_cpf, tipopessoa, sequenciacontato) VALUES (916301, 'PADARIA JOBSPORTALTEST', '" + CNPJ + "', 'J', 1),"
						+ " (916302, 'SOCIA JOBSPORTALTEST', '52998224725', 'F', NULL), (916303, 'ERRADA JOBSPORTALTEST', '" + CNPJ_INVALIDO + "', 'J', 1)",
				"INSERT INTO contatopessoa (pessoa, sequencia, email) VALUES (916301, 1, 'padaria@jobsportaltest.local'), (916303, 1, 'errada@jobsportaltest.local')",
				"INSERT INTO tribcadastrogeral (cadastrogeral, tipocadastro, pessoa, idcadastrogeraliss) VALUES (916301, 2, 916301, 916301), (916303, 2, 916303, 916303)",
				"INSERT INTO tribcadastromobiliario (cadastrogeral, tipocadastro, dataabertura, idnaturezajuridica) VALUES (916301, 2, now(), 916301), (916303, 2, now(), 916301)",
				"INSERT INTO tribcontratosocial (cadastrogeral, tipocadastro, sequencia) VALUES (916301, 2, 1), (916303, 2, 1)",
				"INSERT INTO tribcontratosocialpessoa (cadastrogeral, tipocadastro, sequencia, pessoa, percentualcapital) VALUES (916301, 2, 1, 916302, 100), (916303, 2, 1, 916302, 100)",
				"INSERT INTO tribsolicitacaoalvara (solicitacaoalvara, numerosolicitacao, exercicio, cpfcnpj, email, tipodeinscricao, cadastrogeralmobiliario, tipocadastromobiliario, usuario, processogerado) VALUES"
						+ " (916301, 916301, 2026, '" + CNPJ + "', 'padaria@jobsportaltest.local', 916301, 916301, 2, 'MASTER', 'S'),"
						+ " (916303, 916303, 2026, '" + CNPJ_INVALIDO + "', 'errada@jobsportaltest.local', 916301, 916303, 2, 'MASTER', 'S'),"
						+ " (916311, 916311, 2026, '" + CNPJ + "', 'padaria@jobsportaltest.local', 916301, 916301, 2, 'MASTER', 'N')",
				"INSERT INTO tribsolicitacaoredesim (id, protocolo, tipo, situacao, ativo, resposta, indeferido, arquivodadosempresa) VALUES"
						+ " (916301, 'JobsPortalTest-1', 'S', 'AV', true, 'N', 'N', '" + String.format(json, "JobsPortalTest-1", CNPJ) + "'),"
						+ " (916303, 'JobsPortalTest-3', 'S', 'AV', true, 'N', 'N', '" + String.format(json, "JobsPortalTest-3", CNPJ_INVALIDO) + "')",
				"INSERT INTO tribsolicitacaoredesimalvara (solicitacaoredesim, solicitacaoalvara) VALUES (916301, 916301), (916303, 916303)",
				"INSERT INTO triblaudoalvara (idlaudoalvara, idsolicitacaoalvara, tipolaudo, status, vistoriar, vistoriadofiscalizacao) VALUES"
						+ " (" + LAUDO + ", 916311, 916301, 'LD', 'N', false), (" + (LAUDO + 1) + ", 916311, 916302, 'A', 'S', false)");
	}

	/**
	 * Runs after every test, even a failed one, and removes the same rows as before it, plus the
	 * two rows whose creation this instance recorded.
	 */
	@After
	public void limpar() {
		// The jobs run on the test's own thread, so whatever a job puts in Spring Security's
		// thread-bound context is dropped here and does not reach the next test.
		SecurityContextHolder.clearContext();
		apagar();
		if (tipoDocumentoCriado) {
			// Document type 8 is removed only when tipoDocumentoCriado shows that this test
			// inserted it.
			jdbc.update("DELETE FROM tribdocumentotipo WHERE tipodocumento = 8");
		}
		if (naturezaMeiCriada) {
			jdbc.update("DELETE FROM tribnaturezajuridica WHERE idnaturezajuridica = 2135");
		}
	}

	/** A synchronisation that failed is sent again, then its status is asked and kept: WebISS's verdict on each business. */
	@Test
	public void webIssReenviaASincronizacaoComErroEGuardaOStatus() throws Exception {
		// Both synchronisations start in ERRO. The first job run is expected to resend them; the
		// second run is expected to read back WebISS's verdict for each.
		executar("INSERT INTO tribalvarasincronizacadastro (id, idsolicitacaoredesim, status, motivo) VALUES"
				+ " (916301, 916301, 'ERRO', 'Falha de comunicação'), (916303, 916303, 'ERRO', 'Falha de comunicação')");

		// First pass: the record in error is resent, and its status becomes RECEBIDO together with
		// a protocol.
		new JobIntegracaoWebIss().execute(null);
		Map<String, Object> reenviada = sincronizacao(916301);
		assertEquals("RECEBIDO", reenviada.get("status"));
		// The body arrives as JSON escaped inside a string, hence the backslashed quotes: for CNPJ
		// the assertion looks for \"CNPJ\":\"11444777000161\", and it also checks that the
		// configured token was sent.
		assertTrue(webIss.recebidos().contains("\\\"CNPJ\\\":\\\"" + CNPJ + "\\\"") && webIss.recebidos().contains("portal-local-token-webiss"));

		// Second pass: the same job now asks WebISS for the status of each RECEBIDO record and
		// stores the answer in status and motivo.
		new JobIntegracaoWebIss().execute(null);
		Map<String, Object> sucesso = sincronizacao(916301);
		Map<String, Object> erro = sincronizacao(916303);
		assertEquals("SUCESSO", sucesso.get("status"));
		// The protocol given on resend must not change when the status is stored.
		assertEquals(reenviada.get("protocolo"), sucesso.get("protocolo"));
		assertEquals("PADARIA JOBSPORTALTEST (CNPJ " + CNPJ + ") sincronizada: inscrição 916301", sucesso.get("motivo"));
		assertEquals("ERRO", erro.get("status"));
		assertEquals("CNPJ inválido: " + CNPJ_INVALIDO, erro.get("motivo"));
	}

	/** The request goes whole (its business, its user) to the inspection system, and is saved whole as processed. */
	@Test
	public void aberturaDeProcessoEnviaESalvaASolicitacaoInteira() throws Exception {
		// The context argument is null, as for every job run directly in this class.
		new JobAberturaProcessoFiscalizacao().execute(null);

		String recebidos = fiscalizacao.recebidos();
		// Expects LAUDO + 1 to be the last entry of the laudo list, followed directly by the
		// requesting user: for LAUDO + 1 = 916423451 the text is
		// \"idLaudoAlvara\":916423451}],\"usuarioSolicitacao\":\"MASTER\".
		assertTrue(recebidos, recebidos.contains("\\\"idLaudoAlvara\\\":" + (LAUDO + 1) + "}],\\\"usuarioSolicitacao\\\":\\\"MASTER\\\""));
		// The register id travels as a quoted string, while the request id is a bare number.
		assertTrue(recebidos, recebidos.contains("\\\"solicitacaoAlvara\\\":916311,\\\"idCadastroGeral\\\":\\\"916301\\\""));
		// Reads back the request the job saved, to check that it came back whole: flagged as
		// processed, with its CNPJ and e-mail kept as they were.
		Map<String, Object> solicitacao = jdbc.queryForMap("SELECT processogerado, cpfcnpj, email FROM tribsolicitacaoalvara WHERE solicitacaoalvara = 916311");
		assertEquals("S", solicitacao.get("processogerado"));
		assertEquals(CNPJ, solicitacao.get("cpfcnpj"));
		assertEquals("padaria@jobsportaltest.local", solicitacao.get("email"));
		// The laudo that was sent moves to status EV.
		assertEquals("EV", jdbc.queryForObject("SELECT status FROM triblaudoalvara WHERE idlaudoalvara = ?", String.class, LAUDO + 1));
	}

	/** A request's queued changes go in one mail to its address, linking to the portal's URL_APLICACAO; they leave the queue. */
	@Test
	public void alteracoesDaSolicitacaoVaoNumEmailComOEnderecoDoPortal() throws Exception {
		// Two queued changes for request 916311; the test expects them to arrive together in a
		// single message.
		executar("INSERT INTO tribfilaenvioemailsolicalvara (id, idsolicitacaoalvara, datahora, observacao, tipoenvioemail, status) VALUES"
				+ " (916301, 916311, now(), 'Laudo Ambiental em exigencia', 'TRL', 'A'), (916302, 916311, now(), 'Laudo Bombeiro liberado', 'TRL', 'A')");
		// Port 0 asks the operating system for any free port. The socket is closed at once, so the
		// SMTP server can bind to that port just after.
		int porta;
		try (ServerSocket livre = new ServerSocket(0)) {
			porta = livre.getLocalPort();
		}
		// Saves the current SMTP port parameter of module '40', so the finally block can put it
		// back whatever the outcome.
		String portaAntes = jdbc.queryForObject("SELECT valor FROM parametrogeral WHERE modulo = '40' AND parametro = 'PORTASMTP'", String.class);
		// Points the job's mail sending at the test's own SMTP server.
		jdbc.update("UPDATE parametrogeral SET valor = ? WHERE modulo = '40' AND parametro = 'PORTASMTP'", String.valueOf(porta));
		SimpleSmtpServer smtp = new SimpleSmtpServer(porta);
		// Waits up to five seconds for the Dumbster server thread to signal on its monitor that it
		// is listening, so the job does not try to send before the port is open.
		synchronized (smtp) {
			new Thread(smtp).start();
			smtp.wait(5000);
		}
		// Only messages addressed to the request's own address are kept, so mail the job sends for
		// other queued rows in the database does not change the count.
		List<SmtpMessage> emails = new ArrayList<>();
		try {
			new JobEnvioEmailAlteracoesSolicitacao().execute(null);
			// Dumbster returns a raw Iterator, hence the cast of each element.
			for (Iterator<?> recebido = smtp.getReceivedEmail(); recebido.hasNext();) {
				SmtpMessage email = (SmtpMessage) recebido.next();
				if ("padaria@jobsportaltest.local".equals(email.getHeaderValue("To"))) {
					emails.add(email);
				}
			}
		} finally {
			// Stopping the server and restoring the port parameter happen even when the job or the
			// collecting loop throws.
			smtp.stop();
			jdbc.update("UPDATE parametrogeral SET valor = ? WHERE modulo = '40' AND parametro = 'PORTASMTP'", portaAntes);
		}
		// Both changes must be in exactly one message, not one message each.
		assertEquals(1, emails.size());
		// quoted-printable, its lines joined: without its soft line breaks and its '=3D's (none in the texts looked for)
		String corpo = emails.get(0).getBody().replace("=3D", "").replace("=", "");
		// The expected link is built from the portal's own URL_APLICACAO parameter, as stored in
		// the database, so the assertion follows whatever value is there.
		String url = jdbc.queryForObject("SELECT valor FROM tribparametroalvara WHERE parametro = 'URL_APLICACAO'", String.class);
		assertTrue(corpo, corpo.contains("Laudo Ambiental em exigencia") && corpo.contains("Laudo Bombeiro liberado"));
		assertTrue(corpo, corpo.contains(url + "/app/acompanhamento"));
		// HTML in UTF-8, as its part declares: "informações" as its UTF-8 bytes (=C3=A7=C3=B5), here without the '='s
		assertTrue(corpo, emails.get(0).getBody().contains("text/html; charset=UTF-8") && corpo.contains("mais informaC3A7C3B5es"));
		// Sending removes the queued rows of the request.
		assertEquals(0, jdbc.queryForObject("SELECT count(*) FROM tribfilaenvioemailsolicalvara WHERE idsolicitacaoalvara = 916311", Integer.class).intValue());
	}

	/**
	 * Each received entry leaves the queue once processed; one whose request can't be read keeps, as its
	 * observation, what its processing logged (the job's capture, not only the exception).
	 */
	@Test
	public void filaRedeSimProcessaCadaRegistroEGuardaOLogDoQueFalhou() throws Exception {
		// Entry 916301 is a readable WS01 query naming event 916399. Entry 916302 is cut off after
		// an opening bracket, so it cannot be parsed.
		executar("INSERT INTO filarecebimentoredesim (id, tipo, protocolo, request, datarecebimento) VALUES"
				+ " (916301, 'WS01', '916321', '{\"dados_consulta_previa\":{\"co_protocolo_redesim\":\"916321\",\"eventos\":[{\"co_evento\":916399}]}}', now()),"
				+ " (916302, 'WS01', '916322', '{\"dados_consulta_previa\": [', now())");

		new JobProcessaFilaRecebimentoRedeSim().execute(null);

		// Both entries leave the receiving queue, including the one that failed; each is expected
		// to leave one row in the processing table, keyed by protocol.
		assertEquals(0, jdbc.queryForObject("SELECT count(*) FROM filarecebimentoredesim WHERE id IN (916301, 916302)", Integer.class).intValue());
		Map<String, Object> processado = jdbc.queryForMap("SELECT situacao, observacao FROM filarecebimentoredesimprocess WHERE protocolo = '916321'");
		Map<String, Object> falhou = jdbc.queryForMap("SELECT situacao, observacao FROM filarecebimentoredesimprocess WHERE protocolo = '916322'");
		assertEquals("PROCESSADO", processado.get("situacao"));
		// An event that the system does not handle does not fail the entry. It is listed in the
		// observation, and the entry is still PROCESSADO.
		assertEquals("Protocolo 916321 - eventos não tratados pelo sistema: 916399.", processado.get("observacao"));
		assertEquals("ERRO", falhou.get("situacao"));
		String observacao = (String) falhou.get("observacao");
		// The observation has to contain the logged line, with the class name, the bracketed part
		// and "Erro no processamento", and not only the parser's message, which names BEGIN_ARRAY.
		assertTrue(observacao, observacao.contains("CommandProcessarRegistroFilaRecebimentoRedeSimImpl - [") && observacao.contains("] Erro no processamento: ")
				&& observacao.contains("BEGIN_ARRAY"));
	}

	/**
	 * An entry whose processing fails in Hibernate (RedeSim's request for documents, whose attachment's link the database
	 * refuses) is recorded once as ERRO, with its log, and leaves the queue: the statements that failed don't come back in
	 * the commit of that record.
	 */
	@Test
	public void filaRedeSimRegistraUmaVezOQueFalhouNoBanco() throws Exception {
		// With PostgreSQL's NOT VALID, rows already in the table are not checked, but every new
		// row must pass, so only the attachment URL inserted below is refused; the finally block
		// drops the constraint even when an assertion fails, leaving the schema as it was.
		executar("ALTER TABLE triburlarquivoredesim ADD CONSTRAINT jobsportaltest_recusa CHECK (url NOT LIKE '%JobsPortalTest-1%') NOT VALID");
		try {
			processaDocumentoRecusado();
		} finally {
			executar("ALTER TABLE triburlarquivoredesim DROP CONSTRAINT jobsportaltest_recusa");
		}
	}

	/**
	 * Sends a WS04 document request whose attachment URL contains JobsPortalTest-1, so saving it
	 * hits the temporary constraint while the job processes the entry.
	 */
	private void processaDocumentoRecusado() throws Exception {
		// The protocol JobsPortalTest-1 matches the seeded RedeSim request 916301, and the URL
		// contains the text that the constraint rejects.
		String url = "https://redesim.local/anexos/JobsPortalTest-1/contrato-social.pdf";
		executar("INSERT INTO filarecebimentoredesim (id, tipo, protocolo, request, datarecebimento) VALUES (916303, 'WS04', 'JobsPortalTest-1', '{\"dados_solicitacao_documento\":"
				+ "{\"co_protocolo_redesim\":\"JobsPortalTest-1\",\"dt_solicitacao\":\"2026-12-17\",\"co_tipo_modelo_documento\":1,"
				+ "\"anexos\":[{\"ds_nome_arquivo\":\"contrato-social.pdf\",\"ds_url_servico\":\"" + url + "\"}]}}', now())");

		new JobProcessaFilaRecebimentoRedeSim().execute(null);

		assertEquals(0, jdbc.queryForObject("SELECT count(*) FROM filarecebimentoredesim WHERE id = 916303", Integer.class).intValue());
		List<Map<String, Object>> processados = jdbc.queryForList("SELECT situacao, observacao FROM filarecebimentoredesimprocess WHERE protocolo = 'JobsPortalTest-1'");
		// Exactly one processing row: if the statements that failed were flushed again on the
		// commit of the ERRO record, that commit would fail too, and the record would not be
		// saved.
		assertEquals(1, processados.size());
		assertEquals("ERRO", processados.get(0).get("situacao"));
		String observacao = (String) processados.get(0).get("observacao");
		// The observation must carry the logged processing error, including the name of the
		// constraint the database reported.
		assertTrue(observacao, observacao.contains("] Erro no processamento: ") && observacao.contains("jobsportaltest_recusa"));
	}

	/**
	 * A paid, high-risk RedeSim request whose laudos are released gets its alvará: made at the document service
	 * (which writes the tax system's record of it, numbered by the register's code), sent to RedeSim as issued, and its history (issued, sent) kept with the request.
	 */
	@Test
	public void alvaraDaSolicitacaoComDebitoPagoGeradoEEnviado() throws Exception {
		// With ON CONFLICT DO NOTHING the update count is 1 only when the row was really added,
		// and that count is what decides whether limpar deletes it.
		tipoDocumentoCriado = jdbc.update("INSERT INTO tribdocumentotipo (tipodocumento, descricao) VALUES (8, 'Alvará de Localização') ON CONFLICT DO NOTHING") == 1;
		// Builds a finished, effectivated, high-risk ('C') request 916321 on the seeded register
		// 916301. Its only laudo is in status 'LD', and it is linked to a RedeSim request in
		// situation 'DP'.
		executar("INSERT INTO tribnaturezasolicitacaoalvara (naturezasolicitacao, codigo, descricao) VALUES (916301, 'IN', 'Inicial JobsPortalTest')",
				"INSERT INTO tribsituacaomobiliario (situacaomobiliario, descricao) VALUES (916301, 'ATIVO JobsPortalTest')",
				"INSERT INTO tribmobiliariosituacao (cadastrogeral, tipocadastro, sequencia, atual, situacaomobiliario) VALUES (916301, 2, 1, 'S', 916301)",
				"INSERT INTO tribsolicitacaoalvara (solicitacaoalvara, numerosolicitacao, exercicio, cpfcnpj, nomerazaosocial, email, tipodeinscricao, cadastrogeralmobiliario,"
						+ " tipocadastromobiliario, usuario, graurisco, protocoloredesim, efetivado, finalizado, renovacao) VALUES (916321, 916321, 2026, '" + CNPJ + "',"
						+ " 'PADARIA JOBSPORTALTEST', 'padaria@jobsportaltest.local', 916301, 916301, 2, 'MASTER', 'C', 'JobsPortalTest-A', 'S', 'S', 'N')",
				"INSERT INTO tribsolicitacaoalvaranatureza (solicitacaoalvara, naturezasolicitacao) VALUES (916321, 916301)",
				"INSERT INTO triblaudoalvara (idlaudoalvara, idsolicitacaoalvara, tipolaudo, status, vistoriar, vistoriadofiscalizacao) VALUES (" + (LAUDO + 2) + ", 916321, 916302, 'LD', 'N', false)",
				"INSERT INTO tribsolicitacaoredesim (id, protocolo, tipo, situacao, ativo, resposta, indeferido) VALUES (916321, 'JobsPortalTest-A', 'S', 'DP', true, 'N', 'N')",
				"INSERT INTO tribsolicitacaoredesimalvara (solicitacaoredesim, solicitacaoalvara) VALUES (916321, 916321)");

		// Run directly, with a null context.
		new JobGeracaoAlvaraIntegracaoRedeSim().execute(null);

		List<Map<String, Object>> historico = jdbc.queryForList("SELECT situacao, observacoes FROM tribhistoricoexigenciaredesim WHERE idsolicitacao = 916321 ORDER BY idhistorico");
		// The first history entry is AE (issued) and the second AV (sent); the list is printed as
		// the message so a failure shows the whole history.
		assertEquals(historico.toString(), "AE", historico.get(0).get("situacao"));
		assertEquals("AV", historico.get(1).get("situacao"));
		assertEquals("DEFINITIVO", jdbc.queryForObject("SELECT alvaraenviado FROM tribsolicitacaoredesim WHERE id = 916321", String.class));
		// The alvará number equals the register's code, 916301, which the tax system record
		// written by the document server gives it.
		assertEquals(916301L, jdbc.queryForObject("SELECT numeroalvara FROM tribsolicitacaoalvara WHERE solicitacaoalvara = 916321", Long.class).longValue());
		assertTrue(documentos.recebidos().contains("PADARIA JOBSPORTALTEST"));
		String enviados = redeSim.recebidos();
		// RedeSim must receive the request's protocol together with that same number as
		// nu_documento.
		assertTrue(enviados, enviados.contains("\\\"co_protocolo_redesim\\\":\\\"JobsPortalTest-A\\\"") && enviados.contains("\\\"nu_documento\\\":\\\"916301\\\""));
	}

	/**
	 * A paid RedeSim request that changes the partners (nature AS) of register 916301, whose contract has one partner,
	 * to two: the job applies it, and the register's answer to "number of partners" (NUM_SOCIOS) becomes 2.
	 */
	@Test
	public void alteracaoDeSociosGravaONumeroDeSocios() throws Exception {
		// Same conditional insert of document type 8 as in the alvará test, so limpar removes only
		// a row this test added.
		tipoDocumentoCriado = jdbc.update("INSERT INTO tribdocumentotipo (tipodocumento, descricao) VALUES (8, 'Alvará de Localização') ON CONFLICT DO NOTHING") == 1;
		// Chains model, group, field and answer under one model 916301, and maps that answer to
		// the identifier NUM_SOCIOS, which is how the job finds where to record the partner count
		// on the register.
		executar("INSERT INTO tribmodelo (modelo) VALUES (916301)", "INSERT INTO tribmodelogrupo (modelo, modelogrupo) VALUES (916301, 1)",
				"INSERT INTO tribmodelocampo (modelo, modelogrupo, modelocampo) VALUES (916301, 1, 1)",
				"INSERT INTO tribmodeloresposta (modelo, modelogrupo, modelocampo, modeloresposta, descricao) VALUES (916301, 1, 1, 1, 'Sócios JobsPortalTest')",
				"INSERT INTO tribmodeloidentificacao (identificacao, modelo, modelogrupo, modelocampo, modeloresposta) VALUES ('NUM_SOCIOS', 916301, 1, 1, 1)",
				"INSERT INTO pessoa (pessoa, nome, cnpj_cpf, tipopessoa) VALUES (916304, 'SOCIO JOBSPORTALTEST', '11144477735', 'F')",
				"INSERT INTO tribsituacaomobiliario (situacaomobiliario, descricao) VALUES (916301, 'ATIVO JobsPortalTest')",
				"INSERT INTO tribmobiliariosituacao (cadastrogeral, tipocadastro, sequencia, atual, situacaomobiliario) VALUES (916301, 2, 1, 'S', 916301)",
				"INSERT INTO tribsolicitacaoalvara (solicitacaoalvara, numerosolicitacao, exercicio, cpfcnpj, nomerazaosocial, email, tipodeinscricao, cadastrogeralmobiliario,"
						+ " tipocadastromobiliario, usuario, graurisco, protocoloredesim, efetivado, finalizado, renovacao) VALUES (916321, 916321, 2026, '" + CNPJ + "',"
						+ " 'PADARIA JOBSPORTALTEST', 'padaria@jobsportaltest.local', 916301, 916301, 2, 'MASTER', 'C', 'JobsPortalTest-A', 'N', 'S', 'N')",
				"INSERT INTO tribsolicitacaoalvaranatureza (solicitacaoalvara, naturezasolicitacao) SELECT 916321, naturezasolicitacao FROM tribnaturezasolicitacaoalvara WHERE codigo = 'AS'",
				"INSERT INTO tribsolicitacaocontrato (id, idsolicitacaoalvara) VALUES (916321, 916321)",
				"INSERT INTO tribsolicitacaocontratopessoa (id, idsolicitacaocontrato, pessoa, percentualcapital, responsavel) VALUES (916321, 916321, 916302, 50, 'S'), (916322, 916321, 916304, 50, 'N')",
				"INSERT INTO triblaudoalvara (idlaudoalvara, idsolicitacaoalvara, tipolaudo, status, vistoriar, vistoriadofiscalizacao) VALUES (" + (LAUDO + 2) + ", 916321, 916302, 'LD', 'N', false)",
				"INSERT INTO tribsolicitacaoredesim (id, protocolo, tipo, situacao, ativo, resposta, indeferido) VALUES (916321, 'JobsPortalTest-A', 'S', 'DP', true, 'N', 'N')",
				"INSERT INTO tribsolicitacaoredesimalvara (solicitacaoredesim, solicitacaoalvara) VALUES (916321, 916321)");

		// efetivado starts as 'N' on this request, and the job is expected to apply the change and
		// set it to 'S'.
		new JobGeracaoAlvaraIntegracaoRedeSim().execute(null);

		assertEquals("S", jdbc.queryForObject("SELECT efetivado FROM tribsolicitacaoalvara WHERE solicitacaoalvara = 916321", String.class));
		// The answer is stored as text, so two partners read back as "2".
		assertEquals("2", jdbc.queryForObject("SELECT descricaoresposta FROM tribboletimmobiliario WHERE cadastrogeral = 916301 AND modelo = 916301", String.class));
	}

	/**
	 * An initial, low-risk RedeSim request in analysis: the job makes its register from the company file and goes on
	 * with the request it holds, its register on it, to print its taxes.
	 */
	@Test
	public void solicitacaoDeBaixoRiscoGanhaCadastroTaxasEAlvara() throws Exception {
		// Conditional insert, as in the other alvará tests.
		tipoDocumentoCriado = jdbc.update("INSERT INTO tribdocumentotipo (tipodocumento, descricao) VALUES (8, 'Alvará de Localização') ON CONFLICT DO NOTHING") == 1;
		// The company file of a new company (CNPJ_NOVO) with one 100% partner and event 101; the
		// job builds the register from this file, because no register exists for that CNPJ.
		String empresa = "{\"controle\":{},\"dados_solicitacao\":{\"id\":916331,\"co_protocolo_redesim\":\"JobsPortalTest-B\",\"co_tipo_entidade_registro\":3,"
				+ "\"solicitante\":{\"nu_cpf\":\"52998224725\",\"ds_nome\":\"SOCIA JOBSPORTALTEST\",\"ds_email\":\"mercearia@jobsportaltest.local\"},"
				+ "\"empresa\":{\"nu_cnpj\":\"" + CNPJ_NOVO + "\",\"ds_nome_empresarial\":\"MERCEARIA JOBSPORTALTEST\",\"co_enquadramento\":2,\"co_natureza_juridica\":\"9163-01\","
				+ "\"endereco\":{\"ds_tipo_logradouro\":\"Rua\",\"ds_endereco\":\"JobsPortalTest\",\"nu_numero\":\"1\",\"ds_bairro\":\"Centro\",\"co_cep\":\"91633100\",\"ds_complemento\":\"\"},"
				+ "\"ds_objeto_social\":\"Mercearia\",\"atividades\":[],"
				+ "\"socios\":[{\"ds_nome\":\"SOCIA JOBSPORTALTEST\",\"nu_cpf_cnpj\":\"52998224725\",\"qualificacoes\":[{\"co_tipo_qualificacao_rfb\":5,"
				+ "\"dt_inicio_qualificacao\":\"2026-01-02\",\"nu_porcentagem_participacao\":\"100\"}]}],\"responsavel_legal\":{\"nu_cpf\":\"52998224725\"}},\"eventos_redesim\":[{\"co_evento\":101}],\"arquivos_entidade_registro\":[]}}";
		// A collection guide marked for the online alvará, linked to the inscription type with
		// sigla 'N' of lowest id; solicitacaoEmAnalise picks the same type through min(), so the
		// request and its guide match.
		executar("INSERT INTO tribsituacaomobiliario (situacaomobiliario, descricao) VALUES (916301, 'ATIVO JobsPortalTest')",
				"INSERT INTO tribguiarecolhimento (entidade, exercicio, guiarecolhimento, descricao, guiaalvaraonline) VALUES (1, 2026, 916301, 'LICENÇA JobsPortalTest', 'S')",
				"INSERT INTO tribtipoinscricaoalvaraguia (idtipoinscricaoalvaraguia, entidade, exercicio, guiarecolhimento, idtipoinscricaoalvara)"
						+ " SELECT 916301, 1, 2026, 916301, idtipoinscricaoalvara FROM tribtipoinscricaoalvara WHERE idtipoinscricaoalvara = (SELECT min(idtipoinscricaoalvara) FROM tribtipoinscricaoalvara WHERE sigla = 'N')");
		solicitacaoEmAnalise(916331, "JobsPortalTest-B", CNPJ_NOVO, "MERCEARIA JOBSPORTALTEST", "mercearia@jobsportaltest.local", "N", empresa);
		// the register situations the generation records (normal, initial), where the database has none
		for (long situacao : new long[] { 0, 13 }) {
			// Situations 0 and 13 are added only where absent. The rows added point at situation
			// 916301, and apagar deletes by that column, so rows that already existed in the
			// database are left alone.
			jdbc.update("INSERT INTO tribsituacaomobiliarioalvara (situacaomobiliarioalvara, descricao, situacaomobiliario) VALUES (?, 'JobsPortalTest', 916301) ON CONFLICT DO NOTHING", situacao);
		}

		// The job class is nested in the schedule class, and it handles MEI requests as well as
		// the others.
		new AgendaProcessoGeracaoAlvaraIntegracaoRedeSim.JobIniciaProcessoIntegracaoMeiEDemaisRedeSim().execute(null);

		List<Map<String, Object>> historico = jdbc.queryForList("SELECT situacao, observacoes FROM tribhistoricoexigenciaredesim WHERE idsolicitacao = 916331 ORDER BY idhistorico");
		// The first history entry is CA, which the test takes as the register being made.
		assertEquals(historico.toString(), "CA", historico.get(0).get("situacao"));
		// The request now points at the register the job made for it.
		assertTrue(historico.toString(), jdbc.queryForObject("SELECT cadastrogeralmobiliario FROM tribsolicitacaoalvara WHERE solicitacaoalvara = 916331", Long.class) != null);
		// the request the job goes on with holds the register made: its taxes are made at the tax system, and its
		// provisional alvará, sent to RedeSim
		assertTrue(historico.toString(), jdbc.queryForObject("SELECT count(*) FROM tribsolicitacaoalvaradebito WHERE solicitacaoalvara = 916331", Integer.class) > 0);
		// The last history entry is AV: the provisional alvará was sent.
		assertEquals(historico.toString(), "AV", historico.get(historico.size() - 1).get("situacao"));
	}

	/**
	 * A request that a blocking restriction stops records it, and the job goes on with the low-risk request after it.
	 */
	@Test
	public void restricaoBloqueanteNaoParaAsDemaisSolicitacoes() throws Exception {
		// One active restriction that blocks low-risk requests as well.
		executar("INSERT INTO tribcadastrorestricaoalvara (idrestricao, ativo, bloqueante, bloqueiasolicitacaoriscobaixo, descricao) VALUES (916301, 'S', 'S', 'S', 'JobsPortalTest')");
		// A low-risk request for the same new company, with a file too thin to build a register
		// from; it is expected to stop at the restriction.
		solicitacaoEmAnalise(916332, "JobsPortalTest-R", CNPJ_NOVO, "MERCEARIA JOBSPORTALTEST", "mercearia@jobsportaltest.local", "N",
				"{\"controle\":{},\"dados_solicitacao\":{\"id\":916332,\"co_protocolo_redesim\":\"JobsPortalTest-R\",\"empresa\":{\"nu_cnpj\":\"" + CNPJ_NOVO + "\",\"co_enquadramento\":2},"
						+ "\"eventos_redesim\":[],\"co_tipo_entidade_registro\":3}}");
		// a day later, so the job takes it first
		executar("UPDATE tribsolicitacaoredesim SET datasolicitacao = now() + interval '1 day' WHERE id = 916332",
				"INSERT INTO tribrestricaoalvara (idrestricaoalvara, autorizado, idcadastrorestricao, solicitacaoalvara) VALUES (916301, 'N', 916301, 916332)");

		// Runs the low-risk test's whole body as the request queued after the blocked one. Its
		// assertions show that the job went on past the blocked request.
		solicitacaoDeBaixoRiscoGanhaCadastroTaxasEAlvara();

		List<Map<String, Object>> historico = jdbc.queryForList("SELECT situacao, observacoes FROM tribhistoricoexigenciaredesim WHERE idsolicitacao = 916332 ORDER BY idhistorico");
		// The blocked request ends in situation RC.
		assertEquals(historico.toString(), "RC", jdbc.queryForObject("SELECT situacao FROM tribsolicitacaoredesim WHERE id = 916332", String.class));
	}

	/**
	 * A MEI's first establishment (inscription type M, event 101, legal nature 213-5) in analysis, under the seed's two
	 * automatic processes: taken once, by the MEI's, which makes its register, with the fiscal regime of REGIME_FISCAL_PADRAO,
	 * and its municipal inscription (document type 3) and sends it to RedeSim as issued.
	 */
	@Test
	public void solicitacaoMeiGanhaCadastroEInscricaoUmaVez() throws Exception {
		// Legal nature 2135 is created only if missing; naturezaMeiCriada records that, so limpar
		// knows whether to delete it.
		naturezaMeiCriada = jdbc.update("INSERT INTO tribnaturezajuridica (idnaturezajuridica, descricao) VALUES (2135, 'Empresário (Individual)') ON CONFLICT DO NOTHING") == 1;
		// The company file of a MEI (CNPJ_MEI) with legal nature 213-5, event 101 and one partner
		// at 100%.
		String empresa = "{\"controle\":{},\"dados_solicitacao\":{\"id\":916341,\"co_protocolo_redesim\":\"JobsPortalTest-M\",\"co_tipo_entidade_registro\":3,"
				+ "\"solicitante\":{\"nu_cpf\":\"52998224725\",\"ds_nome\":\"SOCIA JOBSPORTALTEST\",\"ds_email\":\"mei@jobsportaltest.local\"},"
				+ "\"empresa\":{\"nu_cnpj\":\"" + CNPJ_MEI + "\",\"ds_nome_empresarial\":\"SOCIA JOBSPORTALTEST MEI\",\"co_enquadramento\":3,\"co_natureza_juridica\":\"213-5\",\"dt_constituicao\":\"2026-01-02\","
				+ "\"endereco\":{\"ds_tipo_logradouro\":\"Rua\",\"ds_endereco\":\"JobsPortalTest\",\"nu_numero\":\"2\",\"ds_bairro\":\"Centro\",\"co_cep\":\"91634100\",\"ds_complemento\":\"\"},"
				+ "\"atividades\":[],\"socios\":[{\"ds_nome\":\"SOCIA JOBSPORTALTEST\",\"nu_cpf_cnpj\":\"52998224725\",\"qualificacoes\":[{\"co_tipo_qualificacao_rfb\":50,"
				+ "\"dt_inicio_qualificacao\":\"2026-01-02\",\"nu_porcentagem_participacao\":\"100\"}]}],\"responsavel_legal\":{\"nu_cpf\":\"52998224725\"}},\"eventos_redesim\":[{\"co_evento\":101}],\"arquivos_entidade_registro\":[]}}";
		// Event 101 is added only if absent, and its description ends in JobsPortalTest, so
		// apagar's LIKE filter deletes this row and never an existing event 101.
		executar("INSERT INTO tribeventoredesim (evento, descricao, sigla) SELECT 101, 'Primeiro estabelecimento JobsPortalTest', 'IN' WHERE NOT EXISTS (SELECT 1 FROM tribeventoredesim WHERE evento = 101)");
		// The alvará request uses the inscription type with sigla 'M' of lowest id.
		solicitacaoEmAnalise(916341, "JobsPortalTest-M", CNPJ_MEI, "SOCIA JOBSPORTALTEST MEI", "mei@jobsportaltest.local", "M", empresa);
		executar("INSERT INTO tribsolicitacaoredesimevento (idsolicitacaoredesim, evento) VALUES (916341, 101)");

		// Both automatic processes of the seed are meant to see this request; the history
		// assertions below show it is taken only once.
		new AgendaProcessoGeracaoAlvaraIntegracaoRedeSim.JobIniciaProcessoIntegracaoMeiEDemaisRedeSim().execute(null);

		List<Map<String, Object>> historico = jdbc.queryForList("SELECT situacao, observacoes FROM tribhistoricoexigenciaredesim WHERE idsolicitacao = 916341 ORDER BY idhistorico");
		// Exactly two entries, MEI then IG. Any extra or repeated entry would mean that the
		// request was processed twice.
		assertEquals(historico.toString(), "[MEI, IG]", historico.stream().map(h -> h.get("situacao")).collect(Collectors.toList()).toString());
		assertEquals("MEI", jdbc.queryForObject("SELECT alvaraenviado FROM tribsolicitacaoredesim WHERE id = 916341", String.class));
		// Exactly one document of type 3 for the MEI's CNPJ.
		assertEquals(1, jdbc.queryForObject("SELECT count(*) FROM tribdocumento WHERE tipodocumento = 3 AND cnpj_cpf = ?", Integer.class, CNPJ_MEI).intValue());
		// Exactly one fiscal-regime period with regime id 1, found through the register's
		// idcadastrogeraliss and the person's CNPJ.
		assertEquals(1, jdbc.queryForObject("SELECT count(*) FROM tribregimefiscalperiodo r JOIN tribcadastrogeral g ON g.idcadastrogeraliss = r.idcadastro"
				+ " JOIN pessoa p ON p.pessoa = g.pessoa WHERE r.idregimefiscal = 1 AND p.cnpj_cpf = ?", Integer.class, CNPJ_MEI).intValue());
		String enviados = redeSim.recebidos();
		// The return sent to RedeSim must carry, in this order, the protocol, is_retorno_documento
		// true, model type 4 and situation 5.
		assertTrue(enviados, enviados.contains("\\\"co_protocolo_redesim\\\":\\\"JobsPortalTest-M\\\",\\\"is_retorno_documento\\\":true,\\\"co_tipo_modelo_documento\\\":4,\\\"co_situacao\\\":5"));
	}

	/**
	 * Reads one synchronisation row by id; Spring's queryForMap throws if the id matches no row or
	 * more than one.
	 */
	private Map<String, Object> sincronizacao(long id) {
		return jdbc.queryForMap("SELECT status, protocolo, motivo FROM tribalvarasincronizacadastro WHERE id = ?", id);
	}

	/** A RedeSim request of a first establishment (its alvará request of that inscription type) in analysis, with the company's file. */
	private void solicitacaoEmAnalise(long id, String protocolo, String cnpj, String nome, String email, String siglaInscricao, String empresa) {
		// In INSERT ... SELECT with min() and no GROUP BY, the select always yields exactly one
		// row, so an unknown sigla still inserts the request, with a null inscription type.
		jdbc.update("INSERT INTO tribsolicitacaoalvara (solicitacaoalvara, numerosolicitacao, exercicio, datasolicitacao, cpfcnpj, nomerazaosocial, email, tipodeinscricao,"
				+ " graurisco, protocoloredesim, finalizado, renovacao) SELECT ?, ?, 2026, CURRENT_DATE, ?, ?, ?, min(idtipoinscricaoalvara), 'B', ?, 'S', 'N'"
				+ " FROM tribtipoinscricaoalvara WHERE sigla = ?", id, id, cnpj, nome, email, protocolo, siglaInscricao);
		// The nature is the one of code 'IN' with the lowest id; with none, the same aggregate
		// rule inserts a null nature.
		jdbc.update("INSERT INTO tribsolicitacaoalvaranatureza (solicitacaoalvara, naturezasolicitacao) SELECT ?, min(naturezasolicitacao) FROM tribnaturezasolicitacaoalvara"
				+ " WHERE codigo = 'IN'", id);
		// The RedeSim request takes the same id as the alvará request, and is left in analysis
		// ('AN') with its inscription not yet sent.
		jdbc.update("INSERT INTO tribsolicitacaoredesim (id, protocolo, tipo, situacao, ativo, resposta, indeferido, inscricaoenviada, datasolicitacao, arquivodadosempresa)"
				+ " VALUES (?, ?, 'S', 'AN', true, 'N', 'N', 'N', now(), ?)", id, protocolo, empresa);
		// Links the two requests that share this id.
		jdbc.update("INSERT INTO tribsolicitacaoredesimalvara (solicitacaoredesim, solicitacaoalvara) VALUES (?, ?)", id, id);
	}

	/**
	 * Runs the statements one at a time, in the order given; a statement that throws stops the
	 * loop, so the ones after it never run.
	 */
	private void executar(String... sqls) {
		for (String sql : sqls) {
			jdbc.update(sql);
		}
	}

	/**
	 * Deletes children before parents so that no foreign key blocks a delete. The first batch
	 * removes what the jobs may have created for CNPJ_NOVO and CNPJ_MEI; the second removes the
	 * fixed-id rows that montar and the tests inserted.
	 */
	private void apagar() {
		// A subquery appended after a column name. For example, "cadastrogeral" + cadastro becomes
		// cadastrogeral IN (the registers of type 2 whose person has one of the two new CNPJs),
		// which finds the registers the jobs made without knowing their ids.
		String cadastro = " IN (SELECT g.cadastrogeral FROM tribcadastrogeral g JOIN pessoa p ON p.pessoa = g.pessoa WHERE g.tipocadastro = 2 AND p.cnpj_cpf IN ('" + CNPJ_NOVO + "', '" + CNPJ_MEI + "'))";
		// Debits go first, from receipt and parcel rows up to the debit itself, and only then the
		// register rows they point at.
		executar("DELETE FROM tribsolicitacaoalvaradebito WHERE solicitacaoalvara IN (916331, 916341)",
				"DELETE FROM tribdebitoparcelareceita WHERE tipocadastro = 2 AND cadastrogeral" + cadastro,
				"DELETE FROM tribdebitoparcela WHERE tipocadastro = 2 AND cadastrogeral" + cadastro,
				"DELETE FROM tribdebitoreceita WHERE tipocadastro = 2 AND cadastrogeral" + cadastro,
				"DELETE FROM tribdebito WHERE tipocadastro = 2 AND cadastrogeral" + cadastro,
				"WITH arquivo AS (DELETE FROM tribarquivodocumentoalvara WHERE idsolicitacao IN (916331, 916341) RETURNING eloarquivo) DELETE FROM eloarquivo WHERE id IN (SELECT eloarquivo FROM arquivo)",
				"DELETE FROM tribdocumento WHERE tipodocumento = 8 AND documento" + cadastro,
				"DELETE FROM tribdocumento WHERE tipodocumento = 3 AND cnpj_cpf = '" + CNPJ_MEI + "'",
				"DELETE FROM tribsolicitacaoalvaravalidade WHERE solicitacaoalvara IN (916331, 916341)",
				"DELETE FROM tribrestricaoalvara WHERE solicitacaoalvara IN (916331, 916332)",
				"DELETE FROM tribcadastrorestricaoalvara WHERE idrestricao = 916301",
				"DELETE FROM tribhistoricoexigenciaredesim WHERE idsolicitacao IN (916331, 916332, 916341)",
				"DELETE FROM tribsolicitacaoredesimalvara WHERE solicitacaoredesim IN (916331, 916332, 916341)",
				"DELETE FROM tribsolicitacaoredesimevento WHERE idsolicitacaoredesim = 916341",
				"DELETE FROM tribsolicitacaoredesim WHERE id IN (916331, 916332, 916341)",
				"DELETE FROM tribsolicitacaocontratopessoa WHERE idsolicitacaocontrato IN (SELECT id FROM tribsolicitacaocontrato WHERE idsolicitacaoalvara IN (916331, 916341))",
				"DELETE FROM tribsolicitacaocontrato WHERE idsolicitacaoalvara IN (916331, 916341)",
				"DELETE FROM tribsolicitacaoalvaranatureza WHERE solicitacaoalvara IN (916331, 916332, 916341)",
				"DELETE FROM tribsolicitacaoalvara WHERE solicitacaoalvara IN (916331, 916332, 916341)",
				"DELETE FROM tribtipoinscricaoalvaraguia WHERE idtipoinscricaoalvaraguia = 916301",
				"DELETE FROM tribguiarecolhimento WHERE entidade = 1 AND guiarecolhimento = 916301",
				"DELETE FROM tribproprietario WHERE tipocadastro = 2 AND cadastrogeral" + cadastro,
				"DELETE FROM tribcontratosocialpessoa WHERE tipocadastro = 2 AND cadastrogeral" + cadastro,
				"DELETE FROM tribcontratosocial WHERE tipocadastro = 2 AND cadastrogeral" + cadastro,
				"DELETE FROM tribmobiliariosituacao WHERE tipocadastro = 2 AND cadastrogeral" + cadastro,
				"DELETE FROM tribcadastrogeralisencao WHERE tipocadastro = 2 AND cadastrogeral" + cadastro,
				"DELETE FROM tribobservacao WHERE tipocadastro = 2 AND cadastrogeral" + cadastro,
				"DELETE FROM tribcadastromobiliario WHERE tipocadastro = 2 AND cadastrogeral" + cadastro,
				"DELETE FROM tribregimefiscalperiodo WHERE idcadastro IN (SELECT idcadastrogeraliss FROM tribcadastrogeral WHERE tipocadastro = 2 AND cadastrogeral" + cadastro + ")",
				"DELETE FROM tribcadastrogeral WHERE tipocadastro = 2 AND cadastrogeral" + cadastro,
				"DELETE FROM enderecopessoa WHERE pessoa IN (SELECT pessoa FROM pessoa WHERE cnpj_cpf IN ('" + CNPJ_NOVO + "', '" + CNPJ_MEI + "'))",
				"DELETE FROM contatopessoa WHERE pessoa IN (SELECT pessoa FROM pessoa WHERE cnpj_cpf IN ('" + CNPJ_NOVO + "', '" + CNPJ_MEI + "'))",
				"DELETE FROM rhpessoa WHERE pessoa IN (SELECT pessoa FROM pessoa WHERE cnpj_cpf IN ('" + CNPJ_NOVO + "', '" + CNPJ_MEI + "') UNION SELECT 916302 UNION SELECT 916304)",
				"DELETE FROM pessoa WHERE cnpj_cpf IN ('" + CNPJ_NOVO + "', '" + CNPJ_MEI + "')",
				"DELETE FROM tribeventoredesim WHERE evento = 101 AND descricao LIKE '% JobsPortalTest'");
		// The fixed-id rows: queue records, history, documents, requests, laudos and models first,
		// then registers, persons and the seeded types that those rows point at.
		executar("DELETE FROM filarecebimentoredesimprocess WHERE protocolo IN ('916321', '916322', 'JobsPortalTest-1')",
				"DELETE FROM tribhistoricoexigenciaredesim WHERE idsolicitacao IN (916301, 916321)",
				"WITH arquivo AS (DELETE FROM tribarquivodocumentoalvara WHERE idsolicitacao = 916321 RETURNING eloarquivo) DELETE FROM eloarquivo WHERE id IN (SELECT eloarquivo FROM arquivo)",
				"DELETE FROM tribdocumento WHERE documento = 916301 AND tipodocumento = 8",
				"DELETE FROM tribmobiliariosituacao WHERE cadastrogeral = 916301",
				"DELETE FROM tribsituacaomobiliarioalvara WHERE situacaomobiliario = 916301",
				"DELETE FROM tribsituacaomobiliario WHERE situacaomobiliario = 916301",
				"DELETE FROM tribsolicitacaoalvaranatureza WHERE solicitacaoalvara = 916321",
				"DELETE FROM tribnaturezasolicitacaoalvara WHERE naturezasolicitacao = 916301",
				"DELETE FROM filarecebimentoredesim WHERE id IN (916301, 916302, 916303)",
				"DELETE FROM tribfilaenvioemailsolicalvara WHERE idsolicitacaoalvara = 916311",
				"DELETE FROM tribalvarasincronizacadastro WHERE id IN (916301, 916303)",
				"DELETE FROM tribprocessofiscalizacao WHERE idandamentolaudoalvara IN (SELECT a.idandamentolaudoalvara FROM tribandamentolaudoalvara a"
						+ " JOIN triblaudoalvara l ON l.idlaudoalvara = a.idlaudoalvara WHERE l.idsolicitacaoalvara = 916311)",
				"DELETE FROM tribandamentolaudoalvara WHERE idlaudoalvara IN (SELECT idlaudoalvara FROM triblaudoalvara WHERE idsolicitacaoalvara = 916311)",
				"DELETE FROM triblaudoalvara WHERE idsolicitacaoalvara IN (916311, 916321)",
				"DELETE FROM tribsolicitacaoredesimalvara WHERE solicitacaoredesim IN (916301, 916303, 916321)",
				"DELETE FROM tribsolicitacaoredesim WHERE id IN (916301, 916303, 916321)",
				"DELETE FROM tribsolicitacaocontratopessoa WHERE idsolicitacaocontrato = 916321",
				"DELETE FROM tribsolicitacaocontrato WHERE id = 916321",
				"DELETE FROM tribsolicitacaoalvara WHERE solicitacaoalvara IN (916301, 916303, 916311, 916321)",
				"DELETE FROM tribboletimmobiliario WHERE cadastrogeral = 916301 AND tipocadastro = 2",
				"DELETE FROM tribmodeloidentificacao WHERE modelo = 916301",
				"DELETE FROM tribmodeloresposta WHERE modelo = 916301",
				"DELETE FROM tribmodelocampo WHERE modelo = 916301",
				"DELETE FROM tribmodelogrupo WHERE modelo = 916301",
				"DELETE FROM tribmodelo WHERE modelo = 916301",
				"DELETE FROM tribproprietario WHERE cadastrogeral = 916301 AND tipocadastro = 2",
				"DELETE FROM tribcontratosocialpessoa WHERE cadastrogeral IN (916301, 916303)",
				"DELETE FROM tribcontratosocial WHERE cadastrogeral IN (916301, 916303)",
				"DELETE FROM tribcadastromobiliario WHERE cadastrogeral IN (916301, 916303)",
				"DELETE FROM tribobservacao WHERE cadastrogeral IN (916301, 916303) AND tipocadastro = 2",
				"DELETE FROM tribcadastrogeral WHERE cadastrogeral IN (916301, 916303)",
				"DELETE FROM enderecopessoa WHERE pessoa = 916302",
				"DELETE FROM contatopessoa WHERE pessoa IN (916301, 916302, 916303, 916304)",
				"DELETE FROM pessoa WHERE pessoa IN (916301, 916302, 916303, 916304)",
				"DELETE FROM tribtipolaudo WHERE idtipolaudo IN (916301, 916302)",
				"DELETE FROM tribparametroalvaranatureza WHERE tipoinscricao = 916301",
				"DELETE FROM tribtipoinscricaoalvara WHERE idtipoinscricaoalvara = 916301",
				"DELETE FROM tribnaturezajuridica WHERE idnaturezajuridica = 916301");
	}
}
