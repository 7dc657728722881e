/*
 * Drives the RedeSim screens' controllers against a real database, with HTTP services played by
 * StandIn processes. iniciarStandIns starts the RedeSim, WebISS and geo servers once on fixed
 * ports. The document and tax servers start in the first montar, because they need the injected
 * DataSource. montar saves entidade 1's address, inserts a full fixture (a business register, a
 * licence request, a RedeSim request and a prior consultation, plus queue and table rows), signs
 * in MASTER and installs fluxo as the flow request context. Each test then calls controller
 * methods in the order a page does. It checks rows, messages gathered as "clientId: detail",
 * scripts passed to requestContext, and bodies the servers recorded (through recebeu). limpar
 * reverses everything.
 */
package br.com.ralronex.portalarrecadacao.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.argThat;
import static org.mockito.Mockito.CALLS_REAL_METHODS;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import br.com.ralronex.portalarrecadacao.StandIn;
import br.com.ralronex.portalarrecadacao.converter.SelectItemsConverter;
import br.com.ralronex.portalarrecadacao.domain.AndamentoAlvaraProvisorioEntity;
import br.com.ralronex.portalarrecadacao.domain.ExigenciaRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.FilaRecebimentoProcessadaRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.FilaRecebimentoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.IndeferimentoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoProcessamentoFilaRecebimentoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.facade.FacadeDocumento;
import br.com.ralronex.portalarrecadacao.security.CustomUserAiseProvider;
import br.com.ralronex.tributacao.domain.aise.GuiaRecolhimentoEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.util.jwt.JwtUtils;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.faces.component.UISelectItems;
import javax.faces.component.behavior.AjaxBehavior;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;

import org.apache.commons.lang3.SerializationUtils;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.primefaces.component.selectonemenu.SelectOneMenu;
import org.primefaces.component.tabview.Tab;
import org.primefaces.component.tabview.TabView;
import org.primefaces.event.TabChangeEvent;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.ApplicationContext;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.ServletContextResource;
import org.springframework.webflow.core.collection.LocalAttributeMap;
import org.springframework.webflow.core.collection.LocalParameterMap;
import org.springframework.webflow.engine.Flow;
import org.springframework.webflow.engine.RequestControlContext;
import org.springframework.webflow.engine.builder.FlowAssembler;
import org.springframework.webflow.engine.builder.model.FlowModelFlowBuilder;
import org.springframework.webflow.engine.impl.FlowExecutionImplFactory;
import org.springframework.webflow.engine.model.builder.DefaultFlowModelHolder;
import org.springframework.webflow.engine.model.builder.xml.XmlFlowModelBuilder;
import org.springframework.webflow.execution.FlowExecution;
import org.springframework.webflow.execution.RequestContextHolder;
import org.springframework.webflow.test.MockExternalContext;
import org.springframework.webflow.test.MockFlowBuilderContext;
import org.springframework.webflow.test.MockRequestContext;

/**
 * The RedeSim screens driven as their pages drive them, signed in as MASTER, within one flow execution (the
 * flow-scoped controllers come from the context): a prior consultation rejected and answered, one deferred, a request's
 * laudos generated, requirements sent, the provisional alvará generated, printed and sent, a liberdade econômica request's
 * term sent, the receiving queue listed, the requirements register. The RedeSim answer service, the document service, the
 * tax system and the geo service are the stand-ins of stubs/ on the seed's ports. Rows of its own (ids 9143xx, and the geo
 * stand-in's lot 900192), deleted afterwards.
 */
public class TelasRedeSimTest extends TelaConfiguracaoTest {

	/**
	 * NOME marks every description and name this class inserts.
	 */
	private static final String NOME = "TelasRedeSimTest";
	/** Protocols of this run's own, since the RedeSim stand-in keeps what each protocol was answered. */
	private static final String PROTOCOLO = NOME + "-" + System.currentTimeMillis();
	/**
	 * PROTOCOLO ends with the current milliseconds, so CONSULTA looks like
	 * "TelasRedeSimTest-<millis>-C" and differs on every run.
	 */
	private static final String CONSULTA = PROTOCOLO + "-C";
	/**
	 * The request's protocol is used both in the fixture rows and in the company file's JSON, so
	 * it must match in both places.
	 */
	private static final String SOLICITACAO = PROTOCOLO + "-S";

	/**
	 * The servers are static so the class-level setup and teardown can reach them. Each server's
	 * recebidos() returns a JSON record of the requests it received.
	 */
	private static StandIn redeSim;
	private static StandIn documentos;
	private static StandIn tributos;
	private static StandIn webIss;
	private static StandIn geo;

	/**
	 * Controllers come from this context with getBean, as the screens' flow scope supplies them.
	 * This field is separate from the parent's private context field.
	 */
	@Resource
	private ApplicationContext contexto;

	/**
	 * Loads MASTER's UserDetails for the sign-in done in montar.
	 */
	@Resource
	private CustomUserAiseProvider customUserAiseProvider;

	/**
	 * Used to read a printed alvará file back and check its bytes.
	 */
	@Resource
	private FacadeDocumento facadeDocumento;

	/**
	 * Wraps the user lookup in montar in a transaction.
	 */
	@Resource
	private PlatformTransactionManager transactionManager;

	/**
	 * Secret that JwtUtils needs to read the file id out of the token in a document link.
	 */
	@Value("${documento.token.secret}")
	private String segredoToken;

	/** The flow execution's request context; the controllers move between view-states through it. */
	private final MockRequestContext fluxo = mock(MockRequestContext.class, withSettings().spiedInstance(new MockRequestContext())
			.defaultAnswer(CALLS_REAL_METHODS).extraInterfaces(RequestControlContext.class));

	/**
	 * entidade 1's bairro, cidade and logradouro as they were before montar pointed them at the
	 * test city. limpar writes them back.
	 */
	private Map<String, Object> entidade;

	/**
	 * The document types the screens generate, the alvará's (8) and the inscription's (3, which generating the register
	 * sends with it), made here only where the database has none, and then deleted.
	 */
	private final List<Long> tiposDocumentoCriados = new ArrayList<>();

	/** The geo integration setting, where a test turned it off, put back afterwards. */
	private String integradoGeo;

	/** The register situations of the alvará (tribsituacaomobiliarioalvara) made here where missing, and then deleted. */
	private final List<Long> situacoesCriadas = new ArrayList<>();

	@BeforeClass
	public static void iniciarStandIns() throws Exception {
		// The ports are fixed, so a test run cannot share them with another process already
		// listening there.
		redeSim = StandIn.start("RedeSimServer.java", 8094);
		webIss = StandIn.start("WebIssServer.java", 8097);
		geo = StandIn.start("GeoServer.java", 8093);
	}

	@AfterClass
	public static void pararStandIns() {
		// Stops every server once all of the class's tests are done.
		redeSim.stop();
		documentos.stop();
		tributos.stop();
		webIss.stop();
		geo.stop();
	}

	@Before
	public void montar() throws Exception {
		// The fields are static, so the servers start only on the first test. They are not started
		// in iniciarStandIns because they need jdbc's DataSource, which exists only after
		// injection into an instance.
		if (documentos == null) {
			documentos = StandIn.start("DocumentServer.java", 8095, jdbc.getDataSource());
			tributos = StandIn.start("TaxSystemServer.java", 8092, jdbc.getDataSource());
		}
		// JUnit makes a new instance per test, so entidade is still null here and this call only
		// deletes leftovers. The address is restored only after a test.
		limpar();
		// The address is read after cleanup and before the batch below replaces it.
		entidade = jdbc.queryForMap("SELECT bairro, cidade, logradouro FROM entidade WHERE entidade = 1");
		// The request's company file. Its CNPJ matches person 914301's cnpj_cpf, and the partner's
		// CPF 91430100168 is the person limpar's pessoas query also removes, because generating
		// the register can create that person.
		String empresa = "{\"controle\":{\"nu_identificador_orgao\":1},\"dados_solicitacao\":{\"id\":914301,\"co_protocolo_redesim\":\"" + SOLICITACAO
				+ "\",\"co_tipo_entidade_registro\":3,\"solicitante\":{\"nu_cpf\":\"91430100013\",\"ds_nome\":\"Solicitante " + NOME + "\"},"
				+ "\"empresa\":{\"nu_cnpj\":\"91430100000103\",\"ds_nome_empresarial\":\"EMPRESA " + NOME + "\",\"co_enquadramento\":2,\"co_natureza_juridica\":\"9143-01\","
				+ "\"socios\":[{\"ds_nome\":\"SOCIA " + NOME + "\",\"nu_cpf_cnpj\":\"91430100168\",\"qualificacoes\":[{\"co_tipo_qualificacao_rfb\":49,"
				+ "\"dt_inicio_qualificacao\":\"2026-01-02\",\"nu_porcentagem_participacao\":\"100\"}]}],"
				+ "\"responsavel_legal\":{\"nu_cpf\":\"91430100168\"},"
				+ "\"endereco\":{\"ds_tipo_logradouro\":\"Rua\",\"ds_endereco\":\"" + NOME + "\",\"nu_numero\":\"1\",\"ds_bairro\":\"BAIRRO " + NOME + "\",\"co_cep\":\"91430100\",\"ds_complemento\":\"Sala 1\"},"
				+ "\"ds_objeto_social\":\"Comércio varejista\",\"atividades\":[{\"co_cnae\":\"4721-1/02\",\"is_atividade_principal\":true}]},"
				+ "\"eventos_redesim\":[{\"co_evento\":101}]}}";
		// The consultation file. nu_inscricao 914311 is the property register inserted below, and
		// co_evento 914301 is the event consultaPreviaSemAtividadesDeferida inserts.
		String consulta = "{\"controle\":{\"nu_identificador_orgao\":1},\"dados_consulta_previa\":{\"id\":914302,\"co_protocolo_redesim\":\"" + CONSULTA
				+ "\",\"nu_cnpj\":\"91430100000103\",\"solicitante\":{\"nu_cpf\":\"91430100013\",\"ds_nome\":\"Solicitante " + NOME + "\"},"
				+ "\"endereco\":{\"ds_endereco\":\"Rua " + NOME + "\",\"nu_numero\":\"1\",\"natureza_imovel\":{\"co_tipo_natureza\":\"2\",\"nu_inscricao\":\"914311\"}},"
				+ "\"atividades\":[{\"co_cnae\":\"4721-1/02\",\"is_atividade_principal\":true}],\"eventos\":[{\"co_evento\":914301}]}}";
		for (Object[] tipo : new Object[][] { { 8L, "Alvará de Localização" }, { 3L, "Inscrição Municipal" } }) {
			// ON CONFLICT DO NOTHING makes update return 1 only when the row was new. Only those
			// types are recorded and later deleted, so types already in the database stay.
			if (jdbc.update("INSERT INTO tribdocumentotipo (tipodocumento, descricao) VALUES (?, ?) ON CONFLICT DO NOTHING", tipo) == 1) {
				tiposDocumentoCriados.add((Long) tipo[0]);
			}
		}
		// Location rows come first, then entidade pointed at them, then the person and its two
		// registers: 914301 (tipocadastro 2) attached to the property register 914311
		// (tipocadastro 1). Next come the situation, licence request 914301 carrying SOLICITACAO,
		// and the RedeSim request (914301, with the company file) and consultation (914302, with
		// the consultation file). A progress entry by MASTER is dated a day back. Last are the
		// requirement and rejection reason picked by code, two processed queue rows (PROCESSADO
		// for CONSULTA, ERRO for SOLICITACAO) and one waiting row, 914303.
		jdbc.batchUpdate(
			"INSERT INTO pais (pais, descricao) VALUES (914301, 'PAIS " + NOME + "')",
			"INSERT INTO unidadefederacao (pais, unidadefederacao, descricao) VALUES (914301, 'T4', 'ESTADO " + NOME + "')",
			"INSERT INTO cidade (cidade, descricao, pais, unidadefederacao) VALUES (914301, 'CIDADE " + NOME + "', 914301, 'T4')",
			"INSERT INTO bairro (bairro, cidade, descricao, inativo, exclusaologica) VALUES (914301, 914301, 'BAIRRO " + NOME + "', 'N', 'N')",
			"UPDATE entidade SET bairro = 914301, cidade = 914301, logradouro = NULL WHERE entidade = 1",
			"INSERT INTO pessoa (pessoa, nome, cnpj_cpf, tipopessoa) VALUES (914301, 'EMPRESA " + NOME + "', '91430100000103', 'J')",
			"INSERT INTO tribcadastrogeral (cadastrogeral, tipocadastro, pessoa) VALUES (914301, 2, 914301), (914311, 1, 914301)",
			"INSERT INTO tribcadastroimobiliario (cadastrogeral, tipocadastro) VALUES (914311, 1)",
			"INSERT INTO tribcadastromobiliario (cadastrogeral, tipocadastro, cadastrogeralimobiliario, tipocadastroimobiliario) VALUES (914301, 2, 914311, 1)",
			"INSERT INTO tribtiposituacaomobiliario (tiposituacaomobiliario, descricao, encerramento) VALUES (914301, '" + NOME + "', 'N')",
			"INSERT INTO tribsituacaomobiliario (situacaomobiliario, descricao, tiposituacaomobiliario) VALUES (914301, '" + NOME + "', 914301)",
			"INSERT INTO tribmobiliariosituacao (cadastrogeral, tipocadastro, sequencia, atual, situacaomobiliario) VALUES (914301, 2, 1, 'S', 914301)",
			"INSERT INTO tribsolicitacaoalvara (solicitacaoalvara, numerosolicitacao, exercicio, datasolicitacao, cpfcnpj, nomerazaosocial, finalizado, graurisco,"
				+ " renovacao, protocoloredesim, cadastrogeralmobiliario, tipocadastromobiliario, cadastrogeralimobiliario, tipocadastroimobiliario)"
				+ " VALUES (914301, 914301, 2026, CURRENT_DATE, '91430100000103', 'EMPRESA " + NOME + "', 'N', 'B', 'N', '" + SOLICITACAO + "', 914301, 2, 914311, 1)",
			"INSERT INTO tribsolicitacaoalvaranatureza (solicitacaoalvara, naturezasolicitacao)"
				+ " SELECT 914301, naturezasolicitacao FROM tribnaturezasolicitacaoalvara WHERE codigo = 'IN'",
			"INSERT INTO tribsolicitacaoredesim (id, protocolo, tipo, situacao, resposta, indeferido, ativo, inscricaoenviada, datasolicitacao, arquivodadosempresa)"
				+ " VALUES (914301, '" + SOLICITACAO + "', 'S', 'CA', 'N', 'N', true, 'N', now(), '" + empresa + "')",
			"INSERT INTO tribsolicitacaoredesim (id, protocolo, tipo, situacao, resposta, indeferido, ativo, datasolicitacao, arquivoconsulta)"
				+ " VALUES (914302, '" + CONSULTA + "', 'C', 'AN', 'N', 'N', true, now(), '" + consulta + "')",
			"INSERT INTO tribsolicitacaoredesimalvara (solicitacaoredesim, solicitacaoalvara) VALUES (914301, 914301)",
			"INSERT INTO tribandamentoalvaraprovisorio (id, idsolicitacaoredesim, usuario, dataandamento, geroudebito, geroualvara, envioualvara)"
				+ " VALUES (914301, 914301, 'MASTER', now() - interval '1 day', 'N', 'N', 'N')",
			"INSERT INTO tribexigenciaredesim (idexigenciaredesim, codigo, descricao, ativo) VALUES (914301, 914301, 'Exigência " + NOME + "', 'S')",
			"INSERT INTO tribindeferimentoredesim (codigo, descricao, ativo) VALUES (914301, 'Indeferimento " + NOME + "', 'S')",
			"INSERT INTO filarecebimentoredesimprocess (id, tipo, protocolo, request, datarecebimento, dataprocessamento, situacao, observacao) VALUES"
				+ " (914301, 'WS01', '" + CONSULTA + "', '{}', now(), now(), 'PROCESSADO', '" + NOME + "'),"
				+ " (914302, 'WS02', '" + SOLICITACAO + "', '{}', now(), now(), 'ERRO', '" + NOME + "')",
			"INSERT INTO filarecebimentoredesim (id, tipo, protocolo, request, datarecebimento) VALUES (914303, 'WS04', '" + SOLICITACAO + "', '{}', now())");

		// signed in as MASTER (the authentication the sign-in sets once the password of the day is checked), in one flow execution
		UserDetails master = new TransactionTemplate(transactionManager).execute(status -> customUserAiseProvider.loadUserByUsername("MASTER"));
		// The token carries the loaded details, password and authorities. Code that reads the
		// signed-in user sees MASTER, and the usuariotramitacao and usuario checks depend on that.
		SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken(master, master.getPassword(), master.getAuthorities()));
		// fluxo stays the current request context for the whole test. navegou checks the events
		// the controllers raise on it.
		RequestContextHolder.setRequestContext(fluxo);
	}

	@After
	public void limpar() {
		// Both contexts are cleared first, so the next test starts signed out and without a flow.
		SecurityContextHolder.clearContext();
		RequestContextHolder.setRequestContext(null);
		// Null when called from montar, so the address is only restored after a test has saved it.
		if (entidade != null) {
			jdbc.update("UPDATE entidade SET bairro = ?, cidade = ?, logradouro = ? WHERE entidade = 1", entidade.get("bairro"), entidade.get("cidade"), entidade.get("logradouro"));
		}
		// the business's registers: the fixture's and the one "Gerar / atualizar cadastro" makes
		String mobiliarios = "SELECT cadastrogeral FROM tribcadastrogeral WHERE tipocadastro = 2 AND pessoa = 914301";
		// Covers person 914301 and any person created with the partner's CPF during register
		// generation.
		String pessoas = "SELECT pessoa FROM pessoa WHERE pessoa = 914301 OR cnpj_cpf = '91430100168'";
		// Rows that refer to a debt, request, register or person are deleted before those rows
		// themselves. Every statement using the mobiliarios or pessoas subqueries runs before the
		// tribcadastrogeral and pessoa deletes. After those deletes the subqueries would find
		// nothing.
		jdbc.batchUpdate(
			"DELETE FROM tribsolicitacaoalvaradebito WHERE solicitacaoalvara = 914301",
			"DELETE FROM tribdebitoparcelareceita WHERE tipocadastro = 2 AND cadastrogeral IN (" + mobiliarios + ")",
			"DELETE FROM tribdebitoparcela WHERE tipocadastro = 2 AND cadastrogeral IN (" + mobiliarios + ")",
			"DELETE FROM tribdebitoreceita WHERE tipocadastro = 2 AND cadastrogeral IN (" + mobiliarios + ")",
			"DELETE FROM tribdebito WHERE tipocadastro = 2 AND cadastrogeral IN (" + mobiliarios + ")",
			"DELETE FROM tribguiarecolhimentoreceita WHERE guiarecolhimento IN (914301, 914302)",
			"DELETE FROM tribreceita WHERE receita = '91431'",
			"DELETE FROM tribguiarecolhimento WHERE guiarecolhimento IN (914301, 914302)",
			"DELETE FROM tribarquivodocumentoalvara WHERE idsolicitacao = 914301",
			"DELETE FROM eloarquivo WHERE nome LIKE '%914301/2026'",
			"DELETE FROM tribsolicitacaoalvaravalidade WHERE solicitacaoalvara = 914301",
			"DELETE FROM tribandamentoalvaraprovisorio WHERE idsolicitacaoredesim = 914301",
			"DELETE FROM tribhistoricoexigenciaredesim WHERE idsolicitacao IN (914301, 914302)",
			"DELETE FROM tribsolicitacaoindeferimento WHERE idsolicitacaoredesim = 914302",
			"DELETE FROM tribalvarasincronizacadastro WHERE idsolicitacaoredesim = 914301",
			"DELETE FROM tribsolicitacaoredesimalvara WHERE solicitacaoredesim IN (914301, 914302)",
			"DELETE FROM tribsolicitacaoredesim WHERE id IN (914301, 914302)",
			"DELETE FROM tribmobiliariocnae WHERE cadastrogeral = 914301",
			"DELETE FROM tribsolicitacaoalvaraatividade WHERE solicitacaoalvara = 914301",
			"DELETE FROM tribsolicitacaocontratopessoa WHERE idsolicitacaocontrato IN (SELECT id FROM tribsolicitacaocontrato WHERE idsolicitacaoalvara = 914301)",
			"DELETE FROM tribsolicitacaocontrato WHERE idsolicitacaoalvara = 914301",
			"DELETE FROM tribsolicitacaoalvaranatureza WHERE solicitacaoalvara = 914301",
			"DELETE FROM tribclassificacaotipoinscricao WHERE idsolicitacaoalvara = 914301",
			"DELETE FROM tribsolicitacaocontratopessoa WHERE idsolicitacaocontrato IN (SELECT id FROM tribsolicitacaocontrato WHERE idsolicitacaoalvara = 914301)",
			"DELETE FROM tribsolicitacaocontrato WHERE idsolicitacaoalvara = 914301",
			"DELETE FROM tribandamentolaudoalvara WHERE idlaudoalvara IN (SELECT idlaudoalvara FROM triblaudoalvara WHERE idsolicitacaoalvara = 914301)",
			"DELETE FROM triblaudoalvara WHERE idsolicitacaoalvara = 914301",
			"DELETE FROM triblaudoexigido WHERE idlaudoexigido = 914301",
			"DELETE FROM tribsolicitacaoalvara WHERE solicitacaoalvara = 914301",
			"DELETE FROM tribtipolaudo WHERE idtipolaudo = 914301",
			"DELETE FROM tribdocumento WHERE tipocadastro = 2 AND cadastrogeral IN (" + mobiliarios + ")",
			"DELETE FROM tribeventoredesim WHERE evento = 914301",
			"DELETE FROM tribdocumento WHERE documento = 914301 AND tipodocumento = 8",
			"DELETE FROM tribmobiliariosituacao WHERE cadastrogeral IN (" + mobiliarios + ")",
			"DELETE FROM tribsituacaomobiliarioalvara WHERE situacaomobiliario = 914301",
			"DELETE FROM tribsituacaomobiliario WHERE situacaomobiliario = 914301",
			"DELETE FROM tribtiposituacaomobiliario WHERE tiposituacaomobiliario = 914301",
			"DELETE FROM tribmobiliariocnae WHERE cadastrogeral IN (" + mobiliarios + ")",
			"DELETE FROM tribcontratosocialpessoa WHERE cadastrogeral IN (" + mobiliarios + ")",
			"DELETE FROM tribcontratosocial WHERE cadastrogeral IN (" + mobiliarios + ")",
			"DELETE FROM tribcadastromobiliario WHERE cadastrogeral IN (" + mobiliarios + ")",
			"DELETE FROM tribproprietario WHERE cadastrogeral IN (" + mobiliarios + ")",
			"DELETE FROM tribcadastrogeralisencao WHERE tipocadastro = 2 AND cadastrogeral IN (" + mobiliarios + ")",
			"DELETE FROM tribobservacao WHERE tipocadastro = 2 AND cadastrogeral IN (" + mobiliarios + ")",
			"DELETE FROM syslogtribcadastro WHERE tipocadastro = 2 AND cadastrogeral IN (" + mobiliarios + ")",
			"DELETE FROM tribnaturezajuridica WHERE idnaturezajuridica = 914301",
			"DELETE FROM cnae WHERE cnae = 914301",
			"DELETE FROM tribconfiguracaoatividade WHERE idconfiguracaoatividade = 914301",
			"DELETE FROM tribenderecocadastroalvara WHERE cadastrogeral = 900192",
			"DELETE FROM tribcadastroimobiliariotestada WHERE cadastrogeral = 900192",
			"DELETE FROM triblogradourotestada WHERE idlogradourotestada = 914301",
			"DELETE FROM tribcadastroimobiliario WHERE cadastrogeral IN (914311, 900192)",
			"DELETE FROM tribcadastrogeral WHERE cadastrogeral IN (" + mobiliarios + ") OR cadastrogeral IN (914311, 900192)",
			"DELETE FROM enderecopessoa WHERE pessoa IN (" + pessoas + ")",
			"DELETE FROM contatopessoa WHERE pessoa IN (" + pessoas + ")",
			"DELETE FROM rhpessoa WHERE pessoa IN (" + pessoas + ")",
			"DELETE FROM pessoa WHERE pessoa IN (" + pessoas + ")",
			"DELETE FROM tribexigenciaredesim WHERE codigo IN (914301, 914302)",
			"DELETE FROM tribindeferimentoredesim WHERE codigo = 914301",
			"DELETE FROM filarecebimentoredesimprocess WHERE id IN (914301, 914302, 914303)",
			"DELETE FROM filarecebimentoredesim WHERE id = 914303",
			"DELETE FROM logradouro WHERE cidade = 914301",
			"DELETE FROM tipologradouro WHERE tipologradouro = 914301",
			"DELETE FROM bairro WHERE bairro = 914301",
			"DELETE FROM cidade WHERE cidade = 914301",
			"DELETE FROM unidadefederacao WHERE pais = 914301",
			"DELETE FROM pais WHERE pais = 914301");
		// Set only by laudosGeradosMostrados. It is restored and then reset so that a later limpar
		// does not write it again.
		if (integradoGeo != null) {
			jdbc.update("UPDATE parametrogeral SET valor = ? WHERE modulo = '40' AND parametro = 'INTEGRADOGEO'", integradoGeo);
			integradoGeo = null;
		}
		// Only the types this run inserted are deleted. The list is cleared so nothing is deleted
		// twice.
		tiposDocumentoCriados.forEach(tipo -> jdbc.update("DELETE FROM tribdocumentotipo WHERE tipodocumento = ?", tipo));
		tiposDocumentoCriados.clear();
	}

	/** One request the RedeSim stand-in received, at that path, holds every part (as its body has them). */
	private static void recebeu(String caminho, String... partes) throws Exception {
		// findParents("path") collects every JSON object that has a path field. Those at caminho
		// are kept and their body text is taken.
		List<String> corpos = new ObjectMapper().readTree(redeSim.recebidos()).findParents("path").stream()
				.filter(recebido -> caminho.equals(recebido.path("path").asText())).map(recebido -> recebido.path("body").asText())
				.collect(Collectors.toList());
		// Passes if at least one body contains every part. On failure the message lists all
		// matching bodies.
		assertTrue(corpos.toString(), corpos.stream().anyMatch(corpo -> Arrays.stream(partes).allMatch(corpo::contains)));
	}

	private void navegou(String evento) {
		// fluxo was mocked with RequestControlContext as an extra interface, so the cast succeeds.
		// The check fails unless handleEvent got an event with this id.
		verify((RequestControlContext) fluxo).handleEvent(argThat(e -> evento.equals(e.getId())));
	}

	/** The consultation is opened, a rejection without a reason is refused, and with one it is answered to RedeSim. */
	@Test
	public void consultaPreviaIndeferidaERespondidaARedeSim() throws Exception {
		ConsultaRedeSimController tela = contexto.getBean(ConsultaRedeSimController.class);
		tela.iniciar();
		tela.getFiltro().setProtocolo(CONSULTA);
		tela.pesquisar();
		// Loads the lazy model's first page of up to ten rows, with no sort and no column filters.
		List<SolicitacaoRedeSimEntity> consultas = tela.getSolicitacaoRedeSimDataModel().load(0, 10, null, null, null);
		assertEquals(List.of(CONSULTA), consultas.stream().map(SolicitacaoRedeSimEntity::getProtocolo).collect(Collectors.toList()));

		tela.setConsultaRedeSimAtual(consultas.get(0));
		// Opening the consultation raises the flow event checked next and loads the stored
		// consultation file, which the solicitante's name is then read from.
		tela.redirectToConsultaIndividual();
		navegou("toConsultaPreviaIndividualRedeSim");
		assertEquals("Solicitante " + NOME, tela.getArquivoConsultaRedeSim().getDados_consulta_previa().getSolicitante().getDs_nome());

		tela.toggleMotivoIndeferimento();
		tela.setIndeferimentoSelecionado(null);
		// Confirming with no reason selected adds exactly one message, under the client id
		// validacao, and sends nothing.
		tela.confirmarIndeferimento();
		assertEquals(List.of("validacao: Selecione um indeferimento."), mensagens);

		// The reason is taken from the controller's own list, so it matches what the dialog
		// offers.
		IndeferimentoRedeSimEntity indeferimento = tela.getCodigosIndeferimento().stream().filter(i -> i.getCodigo() == 914301L).findFirst().get();
		tela.setIndeferimentoSelecionado(indeferimento);
		tela.getConsultaRedeSimAtual().setMotivoIndeferimento("Atividade não permitida - " + NOME);
		tela.confirmarIndeferimento();

		// Reads back the request row to check the rejection was recorded, including the user
		// MASTER and the id of the answer.
		Map<String, Object> linha = jdbc.queryForMap("SELECT situacao, indeferido, usuariotramitacao, idrespostaconsulta FROM tribsolicitacaoredesim WHERE id = 914302");
		assertEquals("IND", linha.get("situacao"));
		assertEquals("S", linha.get("indeferido"));
		assertEquals("MASTER", linha.get("usuariotramitacao"));
		assertNotNull(linha.get("idrespostaconsulta"));
		// The answer body must carry the chosen reason's code and the consultation's protocol.
		recebeu("/consultas-previas/respostas", "\"co_motivo_indeferimento\":914301,\"co_situacao_consulta\":3", "\"co_protocolo_redesim\":\"" + CONSULTA);
	}

	/** A requirement must be chosen before it is added; the ones added go to RedeSim and into the history. */
	@Test
	public void solicitacaoEnviaExigenciasARedeSim() throws Exception {
		SolicitacaoRedeSimController tela = contexto.getBean(SolicitacaoRedeSimController.class);
		// An empty parameter map gives no protocolo, so the screen starts on its list. Compare
		// solicitacaoAbertaPeloProtocolo, where the link supplies one.
		tela.iniciar(new LocalParameterMap(new HashMap<>()), null);
		tela.getFiltro().setProtocolo(SOLICITACAO);
		tela.pesquisar();
		List<SolicitacaoRedeSimEntity> solicitacoes = tela.getSolicitacaoRedeSimDataModel().load(0, 10, null, null, null);
		// The expected value is the fixture's numerosolicitacao and exercicio joined by a slash.
		assertEquals(List.of("914301/2026"), solicitacoes.stream().map(tela::getNumeroSolicitacao).collect(Collectors.toList()));
		// The solicitante's name is read from the stored company file, not from a table column.
		assertEquals("Solicitante " + NOME, tela.getNomeSolicitante(solicitacoes.get(0)));

		tela.setSolicitacaoSelecionada(solicitacoes.get(0));
		tela.redirectToConsultaIndividual();
		navegou("toSolicitacaoIndividualRedeSim");
		assertEquals("EMPRESA " + NOME, tela.getArquivoEmpresa().getDados_solicitacao().getEmpresa().getDs_nome_empresarial());

		tela.toggleExigencia();
		// Adding before selecting a requirement is refused with a single validacao message.
		tela.adicionarExigencia();
		assertEquals(List.of("validacao: Selecione uma exigência."), mensagens);

		// The requirement is taken from the controller's list by its fixture code 914301.
		ExigenciaRedeSimEntity exigencia = tela.getExigencias().stream().filter(e -> e.getCodigo() == 914301L).findFirst().get();
		tela.setExigenciaSelecionada(exigencia);
		tela.setObservacaoExigencia("Contrato social - " + NOME);
		tela.adicionarExigencia();
		// Only the requirement added in the previous step is sent.
		tela.enviarExigencia();

		// Only the last message is checked, because the earlier refusal is still in the list.
		assertEquals("validacao: Operação realizada com sucesso!", mensagens.get(mensagens.size() - 1));
		// One history row is expected, joining situation, requirement id and user, for example
		// "EX:914301:MASTER".
		assertEquals(List.of("EX:914301:MASTER"), jdbc.queryForList(
				"SELECT situacao || ':' || idexigencia || ':' || usuario FROM tribhistoricoexigenciaredesim WHERE idsolicitacao = 914301", String.class));
		// The RedeSim documents endpoint must have received the requirement's code, the
		// observation typed above and the request's protocol.
		recebeu("/documentos/respostas", "\"co_exigencia\":914301,\"ds_motivo_exigencia\":\"Contrato social - " + NOME, "\"co_situacao\":3",
				"\"co_protocolo_redesim\":\"" + SOLICITACAO);
	}

	/** The link with a protocol (/app/solicitacaoRedeSim?protocolo=...) opens that request's screen at once, as the flow runs it. */
	@Test
	public void solicitacaoAbertaPeloProtocolo() throws Exception {
		// the flow file as Web Flow builds it on the context's beans, its views standing in for JSF's (which isn't running
		// here), and run as the portal's flow executor runs it (redirect on pause)
		MockFlowBuilderContext construcao = new MockFlowBuilderContext("solicitacaoRedeSim");
		// Gives the flow builder the portal's context, so the flow file's expressions resolve the
		// same beans the screens use.
		construcao.getFlowBuilderServices().setApplicationContext(contexto);
		// The flow model is read from the webapp's flow file and assembled into an executable
		// Flow.
		Flow flow = new FlowAssembler(new FlowModelFlowBuilder(new DefaultFlowModelHolder(new XmlFlowModelBuilder(new ServletContextResource(
				((WebApplicationContext) contexto).getServletContext(), "/WEB-INF/flows/solicitacaoRedeSim/solicitacaoRedeSim-flow.xml")))), construcao).assembleFlow();
		FlowExecutionImplFactory execucoes = new FlowExecutionImplFactory();
		// With alwaysRedirectOnPause set, the execution asks for a redirect when it pauses at a
		// view-state, instead of rendering. MockExternalContext records that request.
		execucoes.setExecutionAttributes(new LocalAttributeMap<Object>("alwaysRedirectOnPause", true));
		FlowExecution execucao = execucoes.createFlowExecution(flow);
		MockExternalContext link = new MockExternalContext();
		// The request parameter the link carries, which the flow's start reads.
		link.putRequestParameter("protocolo", SOLICITACAO);

		// Started with no input map. Everything the flow needs comes from the external context's
		// request parameter.
		execucao.start(null, link);

		// Opening by protocol shows no message, and the execution pauses on the individual request
		// view, not on the list.
		assertEquals(List.of(), mensagens);
		assertEquals("solicitacaoIndividualRedeSim", execucao.getActiveSession().getState().getId());
		// The controller is read from the active session's scope under its bean name, so it is the
		// instance this execution created.
		SolicitacaoRedeSimController tela = (SolicitacaoRedeSimController) execucao.getActiveSession().getScope().get("solicitacaoRedeSimController");
		assertEquals(SOLICITACAO, tela.getSolicitacaoSelecionada().getProtocolo());
	}

	/** Dívidas of the year offered on the screens (guias online), each with the revenue 91431. */
	private void dividas(long... guias) {
		// The revenue is inserted once per call, for the current year. Each guia then gets
		// guiaalvaraonline 'S' and a single revenue line, order 1, on revenue '91431'.
		jdbc.update("INSERT INTO tribreceita (entidade, exercicio, receita, descricao) VALUES (1, EXTRACT(YEAR FROM CURRENT_DATE), '91431', ?)", "TAXA " + NOME);
		for (long guia : guias) {
			jdbc.update("INSERT INTO tribguiarecolhimento (entidade, exercicio, guiarecolhimento, descricao, guiaalvaraonline)"
					+ " VALUES (1, EXTRACT(YEAR FROM CURRENT_DATE), ?, ?, 'S')", guia, "LICENÇA " + NOME);
			jdbc.update("INSERT INTO tribguiarecolhimentoreceita (entidade, exercicio, guiarecolhimento, receita, ordem)"
					+ " VALUES (1, EXTRACT(YEAR FROM CURRENT_DATE), ?, '91431', 1)", guia);
		}
	}

	/**
	 * "Débitos", a new debt: the Dívida chosen on the page (selectItemsConverter) is read back in the next request from
	 * the list the flow scope restored, a copy whose guias' toString differs, and the tax system makes the debt.
	 */
	@Test
	public void debitoGeradoComADividaEscolhida() throws Exception {
		dividas(914301L);
		// The fixture's request is opened before the debts screen starts.
		SolicitacaoRedeSimController tela = solicitacaoAberta();
		tela.actionGerarDebitos();
		tela.novoDebito();
		// The mocked FacesContext from TelaConfiguracaoTest is given an ExternalContext whose
		// request map is an empty HashMap, for the converter calls below.
		ExternalContext externo = mock(ExternalContext.class);
		when(externo.getRequestMap()).thenReturn(new HashMap<>());
		when(FacesContext.getCurrentInstance().getExternalContext()).thenReturn(externo);
		// Builds the minimal component tree a page would have: a menu whose UISelectItems child
		// holds the controller's guia list.
		SelectOneMenu divida = new SelectOneMenu();
		UISelectItems itens = new UISelectItems();
		divida.getChildren().add(itens);
		itens.setValue(tela.getGuiasRecolhimento());
		GuiaRecolhimentoEntity guia = tela.getGuiasRecolhimento().stream().filter(g -> g.getGuiaRecolhimento() == 914301L).findFirst().get();
		// The string the page would post for the chosen guia.
		String escolhida = new SelectItemsConverter().getAsString(FacesContext.getCurrentInstance(), divida, guia);

		// the next request: the flow scope restored from its serialized snapshot
		tela.setGuiasRecolhimento(SerializationUtils.clone(new ArrayList<>(tela.getGuiasRecolhimento())));
		itens.setValue(tela.getGuiasRecolhimento());
		// The posted string has to resolve to the copy's element, even though it was made from the
		// original instance.
		tela.setGuiaRecolhimentoSelecionado((GuiaRecolhimentoEntity) new SelectItemsConverter().getAsObject(FacesContext.getCurrentInstance(), divida, escolhida));
		tela.carregarReceitas();
		tela.getReceitas().get(0).setValor(new BigDecimal("150.00"));
		tela.getReceitasSelecionadas().add(tela.getReceitas().get(0));
		// The debt is made from the guia read back and one revenue line of 150.00.
		tela.gerarDebitoManual();

		assertEquals(List.of(), mensagens);
		// The debt linked to the request must be guia 914301 with revenue value 150.00, giving
		// "914301:150.00".
		assertEquals(List.of("914301:150.00"), jdbc.queryForList("SELECT d.guiarecolhimento || ':' || r.valorreceita FROM tribdebito d"
				+ " JOIN tribdebitoreceita r USING (tipocadastro, cadastrogeral, entidade, exercicio, guiarecolhimento, subdivida)"
				+ " WHERE d.iddebito IN (SELECT iddebito FROM tribsolicitacaoalvaradebito WHERE solicitacaoalvara = 914301)", String.class));
	}

	/**
	 * "Débitos": two new debts of two dívidas on the request's register (made in the portal's database, not one the tax
	 * system holds of its own), both chosen and sent ("Enviar débitos"): RedeSim gets the link of one slip listing both.
	 */
	@Test
	public void doisDebitosEnviadosARedeSimNumBloqueto() throws Exception {
		// ConsultaPreviaFixture.TIPO_PJ is written into the request's tipodeinscricao before the
		// screen opens.
		jdbc.update("UPDATE tribsolicitacaoalvara SET tipodeinscricao = " + ConsultaPreviaFixture.TIPO_PJ + " WHERE solicitacaoalvara = 914301");
		dividas(914301L, 914302L);
		SolicitacaoRedeSimController tela = solicitacaoAberta();
		tela.actionGerarDebitos();
		// Each debt needs its own novoDebito, guia choice and loaded revenues before
		// gerarDebitoManual.
		for (long guia : new long[] { 914301L, 914302L }) {
			tela.novoDebito();
			tela.setGuiaRecolhimentoSelecionado(tela.getGuiasRecolhimento().stream().filter(g -> g.getGuiaRecolhimento() == guia).findFirst().get());
			tela.carregarReceitas();
			tela.getReceitas().get(0).setValor(new BigDecimal("150.00"));
			tela.getReceitasSelecionadas().add(tela.getReceitas().get(0));
			tela.gerarDebitoManual();
		}
		// Every listed debt is selected for sending.
		tela.getListaDebitosSelecionadosParaEnvio().addAll(tela.getListaDebitos());

		tela.enviarDebito();

		// findValuesAsText("body") collects every body the RedeSim server recorded. Only the ones
		// for this protocol that carry ds_url_dam_proprio are kept.
		List<String> enviados = new ObjectMapper().readTree(redeSim.recebidos()).findValuesAsText("body").stream()
				.filter(corpo -> corpo.contains("\"co_protocolo_redesim\":\"" + SOLICITACAO) && corpo.contains("\"ds_url_dam_proprio\"")).collect(Collectors.toList());
		// The failure message shows the screen's messages, which explain why nothing was sent.
		assertFalse(mensagens.toString(), enviados.isEmpty());
		// The link is taken from the most recent matching body.
		String link = new ObjectMapper().readTree(enviados.get(enviados.size() - 1)).path("dados_resposta").path("ds_url_dam_proprio").asText();
		try (InputStream bloqueto = new URL(link).openStream()) {
			String impresso = new String(bloqueto.readAllBytes(), StandardCharsets.UTF_8);
			// The slip is fetched from the link and must list both guia numbers, each in the
			// marker form the slip prints.
			assertTrue(impresso, impresso.contains("/914301/0<") && impresso.contains("/914302/0<"));
		}
	}

	/**
	 * The request's provisional alvará: listed while not generated, its debt form refused without a due date,
	 * generated and printed (the print kept as the file whose link RedeSim gets), sent to RedeSim as issued and
	 * printed again; the list then shows only the request's latest progress, under the filters it matches.
	 */
	@Test
	public void alvaraProvisorioGeradoImpressoEEnviadoARedeSim() throws Exception {
		// The screen's actions read the request URI, so it is set before iniciar.
		pagina("/app/alvaraProvisorioRedeSim");
		AlvaraProvisorioRedeSimController tela = contexto.getBean(AlvaraProvisorioRedeSimController.class);
		tela.iniciar();
		// The fixture's progress entry must be listed while no alvará has been generated.
		AndamentoAlvaraProvisorioEntity andamento = andamento(tela);
		assertEquals(Long.valueOf(914301L), andamento.getId());

		tela.redirectToConsultaIndividual(andamento);
		// Opening the entry must raise this flow event on fluxo.
		navegou("toSolicitacaoAndamentoProvisorioRedeSim");
		tela.setVencimentoPrimeiraParcela(null);
		// With no due date, validation stops at the date.
		tela.validarDebito();
		// a due date of today, as the calendar gives it, is not a past one
		tela.setVencimentoPrimeiraParcela(java.sql.Date.valueOf(LocalDate.now()));
		// Today's date passes the date check, so this call stops at the missing dívida. That is
		// why exactly two messages are expected.
		tela.validarDebito();
		assertEquals(List.of("validacao: Selecione o vencimento da primeira Parcela !", "validacao: Selecione uma dívida !"), mensagens);

		tela.verificarDebitoNaSolicitacao();
		// The debt check opens its dialog through the PrimeFaces requestContext mock.
		verify(requestContext).execute("dlgVerificaDebito.show()");
		tela.gerarAlvaraOnline();
		// Printing opens the document server's print URL with document 914301 and type 8.
		// atLeastOnce allows further scripts.
		verify(requestContext, atLeastOnce()).execute(argThat(script -> script.startsWith("window.open('http://127.0.0.1:8095/tdocumentos/imprimir?")
				&& script.contains("&value=914301&valuetipo=8&valueexercicio=2026")));
		// Generating sets the alvará number to the request's number.
		assertEquals(Long.valueOf(914301L), jdbc.queryForObject("SELECT numeroalvara FROM tribsolicitacaoalvara WHERE solicitacaoalvara = 914301", Long.class));
		// max(id) selects the newest stored file for the request.
		Long arquivo = jdbc.queryForObject("SELECT max(id) FROM tribarquivodocumentoalvara WHERE idsolicitacao = 914301", Long.class);
		byte[] impresso = facadeDocumento.imprimirDocumentoEloArquivo(arquivo).getEloArquivo().getContent().getBinary();
		// ISO_8859_1 maps each byte to one character, so the check looks at the raw start of the
		// file.
		assertTrue(new String(impresso, StandardCharsets.ISO_8859_1).startsWith("%PDF"));

		tela.enviarDocumentoRedeSim();
		verify(requestContext).execute("dlgEnviarAlvaraRedeSimSuccess.show()");
		// Sending records FUNCIONAMENTO_PROVISORIO in alvaraenviado.
		assertEquals("FUNCIONAMENTO_PROVISORIO", jdbc.queryForObject("SELECT alvaraenviado FROM tribsolicitacaoredesim WHERE id = 914301", String.class));
		recebeu("/documentos/respostas", "\"nu_documento\":\"914301\"", "\"co_situacao\":5", "\"co_protocolo_redesim\":\"" + SOLICITACAO);

		// printed again from /app/reimprimirAlvara, by the document service's record of it
		ReimprimirAlvaraController reimpressao = new ReimprimirAlvaraController();
		reimpressao.setCpfCnpj("91430100000103");
		reimpressao.getMobiliarioPK().setCodigo(914301L);
		// Earlier scripts are cleared so the next verify matches only the reprint's window.open.
		clearInvocations(requestContext);
		reimpressao.imprimir();
		verify(requestContext).execute(argThat(script -> script.contains("/tdocumentos/imprimir?") && script.contains("&value=914301&valuetipo=8&valueexercicio=2026")));

		// Restarting reloads the default list, which no longer contains the request's entry.
		tela.iniciar();
		assertEquals(null, andamento(tela));
		tela.getFiltro().setGerouAlvara(SimNaoEnum.getSimShortText());
		tela.getFiltro().setEnviouAlvara(SimNaoEnum.getSimShortText());
		// With both flags filtered to Sim, the entry shows again, now marked as sent.
		tela.pesquisarAndamentosAlvara();
		assertEquals("S", andamento(tela).getEnviouAlvara());
	}

	/**
	 * "Gerar débito" on the provisional alvará, two debts in turn, each with its progress entry: the second on a request
	 * that has one, whose register is already normal (nothing of the request saved before its link to the debt).
	 */
	@Test
	public void doisDebitosGeradosNoAlvaraProvisorio() throws Exception {
		dividas(914301L, 914302L);
		// Debt generation on this screen runs inside the page's request, which must be set before
		// iniciar.
		pagina("/app/alvaraProvisorioRedeSim");
		AlvaraProvisorioRedeSimController tela = contexto.getBean(AlvaraProvisorioRedeSimController.class);
		tela.iniciar();
		tela.redirectToConsultaIndividual(andamento(tela));
		for (long guia : new long[] { 914301L, 914302L }) {
			// iniciarGeracaoDebito is called again for the second debt, so each debt starts from a
			// fresh generation.
			tela.iniciarGeracaoDebito();
			tela.novoDebito();
			tela.setGuiaRecolhimentoSelecionado(tela.getGuiasRecolhimento().stream().filter(g -> g.getGuiaRecolhimento() == guia).findFirst().get());
			tela.carregarReceitas();
			tela.getReceitas().get(0).setValor(new BigDecimal("150.00"));
			tela.getReceitasSelecionadas().add(tela.getReceitas().get(0));
			tela.gerarDebito();
		}

		assertEquals(List.of(), mensagens);
		// Both guias must be linked to the request, ordered by guia.
		assertEquals(List.of(914301L, 914302L), jdbc.queryForList("SELECT d.guiarecolhimento FROM tribdebito d JOIN tribsolicitacaoalvaradebito s USING (iddebito)"
				+ " WHERE s.solicitacaoalvara = 914301 ORDER BY 1", Long.class));
		// Each generated debt adds its own progress row marked geroudebito S.
		assertEquals(Integer.valueOf(2), jdbc.queryForObject("SELECT count(*) FROM tribandamentoalvaraprovisorio WHERE idsolicitacaoredesim = 914301 AND geroudebito = 'S'",
				Integer.class));
	}

	/** "Gerar / atualizar cadastro" saves the request's register, and the register is sent to WebISS. */
	@Test
	public void cadastroGeradoEEnviadoAWebIss() throws Exception {
		// The batch gives the property register an address on the new street and clears the
		// request's business register, so saving has to make one. It also adds a laudo. The
		// register situations 0 and 13 are inserted only where missing, pointing at situation
		// 914301, and limpar removes them through that column.
		jdbc.batchUpdate("INSERT INTO tribnaturezajuridica (idnaturezajuridica, descricao) VALUES (914301, 'Limitada " + NOME + "')",
			"INSERT INTO cnae (cnae, codigo, descricao, graurisco, inativo) VALUES (914301, '4721102', 'Padaria " + NOME + "', 'B', 'N')",
			"INSERT INTO tipologradouro (tipologradouro, descricao) VALUES (914301, 'RUA')",
			"INSERT INTO logradouro (cidade, logradouro, descricao, tipologradouro) VALUES (914301, 914301, '" + NOME + "', 914301)",
			"UPDATE tribcadastrogeral SET cidade = 914301, bairro = 914301, logradouro = 914301, numero = '1' WHERE cadastrogeral = 914311",
			"UPDATE tribsolicitacaoalvara SET tipodeinscricao = " + ConsultaPreviaFixture.TIPO_PJ + ", cadastrogeralmobiliario = NULL, tipocadastromobiliario = NULL"
				+ " WHERE solicitacaoalvara = 914301",
			"INSERT INTO tribtipolaudo (idtipolaudo, codigo, descricao, ativo, visualizadocumento) VALUES (914301, 'AM', 'Ambiental " + NOME + "', 'S', 'N')",
			"INSERT INTO triblaudoalvara (idlaudoalvara, idsolicitacaoalvara, tipolaudo, status, vistoriar, vistoriadofiscalizacao) VALUES (914301, 914301, 914301, 'A', 'S', false)",
			"INSERT INTO tribsituacaomobiliarioalvara (situacaomobiliarioalvara, descricao, situacaomobiliario) SELECT codigo, '" + NOME + "', 914301"
				+ " FROM (VALUES (0), (13)) AS s(codigo) WHERE NOT EXISTS (SELECT 1 FROM tribsituacaomobiliarioalvara WHERE situacaomobiliarioalvara = codigo)");
		SolicitacaoRedeSimController tela = solicitacaoAberta();

		tela.saveOrUpdateCadastroMobiliario();

		assertEquals(List.of(), mensagens);
		String recebidos = webIss.recebidos();
		// WebISS must have received the company's CNPJ. The failure message shows everything it
		// received.
		assertTrue(recebidos, recebidos.contains("91430100000103"));
	}

	/**
	 * "Termo de dispensa" of a liberdade econômica request whose register was made: the term (type 59) is generated and
	 * sent to RedeSim at the first send, with the link to its own print.
	 */
	@Test
	public void termoDeDispensaEnviadoComOLinkDoSeuDocumento() throws Exception {
		// The request is moved to graurisco A, finalizado S and situation CGL, the state the term
		// screen requires.
		jdbc.batchUpdate("UPDATE tribsolicitacaoalvara SET graurisco = 'A', finalizado = 'S' WHERE solicitacaoalvara = 914301",
			"UPDATE tribsolicitacaoredesim SET situacao = 'CGL' WHERE id = 914301");
		SolicitacaoRedeSimController tela = solicitacaoAberta();

		tela.actionGerarTermoDispensa();
		// The first send generates the term and sends it, so nothing was stored before this call.
		tela.sendTermoDispensaRedeSimRedeSim();

		assertEquals(List.of(), mensagens);
		verify(requestContext).execute("dlgEnviarAlvaraRedeSimSuccess.show()");
		// The latest body for this protocol with co_situacao 5 is the term's answer.
		List<String> enviados = new ObjectMapper().readTree(redeSim.recebidos()).findValuesAsText("body").stream()
				.filter(corpo -> corpo.contains("\"co_protocolo_redesim\":\"" + SOLICITACAO) && corpo.contains("\"co_situacao\":5")).collect(Collectors.toList());
		String link = new ObjectMapper().readTree(enviados.get(enviados.size() - 1)).path("dados_resposta").path("ds_url").asText();
		// The token is whatever follows "token=" in the link. For example, "...?token=abc" gives
		// "abc", which JwtUtils reads with segredoToken to get the file id.
		Long arquivo = JwtUtils.recuperarIdArquivo(link.substring(link.indexOf("token=") + "token=".length()), segredoToken);
		// The stored file must belong to this request and have document type 59.
		assertEquals(Long.valueOf(59L), jdbc.queryForObject("SELECT tipodocumento FROM tribarquivodocumentoalvara WHERE id = ? AND idsolicitacao = 914301",
				Long.class, arquivo));
	}

	/**
	 * "Efetivar alteração" of a service provider's change of name: the person of its register takes the request's name,
	 * and the request is marked efetivado.
	 */
	@Test
	public void alteracaoDoPrestadorDeServicoEfetivada() throws Exception {
		// Makes the request a type-P inscription with natureza MR, not yet efetivado, carrying a
		// new company name.
		jdbc.batchUpdate("UPDATE tribsolicitacaoalvara SET tipodeinscricao = (SELECT idtipoinscricaoalvara FROM tribtipoinscricaoalvara WHERE sigla = 'P'),"
				+ " efetivado = 'N', nomerazaosocial = 'NOVA EMPRESA " + NOME + "' WHERE solicitacaoalvara = 914301",
			"UPDATE tribsolicitacaoalvaranatureza SET naturezasolicitacao = (SELECT naturezasolicitacao FROM tribnaturezasolicitacaoalvara WHERE codigo = 'MR')"
				+ " WHERE solicitacaoalvara = 914301");
		SolicitacaoRedeSimController tela = solicitacaoAberta();

		tela.efetivarAlteracaoSolicitacao();

		assertEquals(List.of(), mensagens);
		// The register's person, 914301, must now carry the request's name.
		assertEquals("NOVA EMPRESA " + NOME, jdbc.queryForObject("SELECT nome FROM pessoa WHERE pessoa = 914301", String.class));
		assertEquals("S", jdbc.queryForObject("SELECT efetivado FROM tribsolicitacaoalvara WHERE solicitacaoalvara = 914301", String.class));
	}

	/** The RedeSim request screen with the fixture's request opened. */
	private SolicitacaoRedeSimController solicitacaoAberta() throws Exception {
		// The page URI is set first, because the actions below run inside that request.
		pagina("/app/solicitacaoRedeSim");
		SolicitacaoRedeSimController tela = contexto.getBean(SolicitacaoRedeSimController.class);
		tela.iniciar(new LocalParameterMap(new HashMap<>()), null);
		tela.getFiltro().setProtocolo(SOLICITACAO);
		tela.pesquisar();
		// The fixture's request is the only row matching SOLICITACAO, so index 0 is it.
		tela.setSolicitacaoSelecionada(tela.getSolicitacaoRedeSimDataModel().load(0, 10, null, null, null).get(0));
		// Opens the individual view, which loads the company file the tests then act on.
		tela.redirectToConsultaIndividual();
		return tela;
	}

	/** The page's request, as the JSF request the screen's actions run in. */
	private static void pagina(String uri) {
		// pagina must run after montarTela, because it stubs the FacesContext mock that method
		// installs.
		ExternalContext externo = mock(ExternalContext.class);
		when(externo.getRequest()).thenReturn(new MockHttpServletRequest("POST", uri));
		when(FacesContext.getCurrentInstance().getExternalContext()).thenReturn(externo);
	}

	private static AndamentoAlvaraProvisorioEntity andamento(AlvaraProvisorioRedeSimController tela) {
		// Keeps only the entries of request 914301.
		List<AndamentoAlvaraProvisorioEntity> andamentos = tela.getAndamentosAlvaras().stream()
				.filter(a -> a.getSolicitacaoRedeSim().getId() == 914301L).collect(Collectors.toList());
		// The list must never hold more than one entry for the request: only its latest progress
		// is shown.
		assertTrue(andamentos.size() <= 1);
		return andamentos.isEmpty() ? null : andamentos.get(0);
	}

	/**
	 * "Gerar / atualizar cadastro": the request's register is made again from the company file, whose CNAE is also the
	 * request's activity (situação I, as RedeSim's come in): one link a CNAE.
	 */
	@Test
	public void cadastroGeradoComUmVinculoPorCnae() throws Exception {
		jdbc.batchUpdate(
			"INSERT INTO tribnaturezajuridica (idnaturezajuridica, descricao) VALUES (914301, 'Limitada " + NOME + "')",
			"INSERT INTO cnae (cnae, codigo, descricao, inativo) VALUES (914301, '4721102', 'CNAE " + NOME + "', 'N')",
			"INSERT INTO tipologradouro (tipologradouro, descricao, sigla) VALUES (914301, 'Rua', 'R')",
			"INSERT INTO logradouro (cidade, logradouro, tipologradouro, descricao) VALUES (914301, 914301, 914301, '" + NOME + "')",
			"UPDATE tribcadastrogeral SET cidade = 914301, logradouro = 914301, bairro = 914301 WHERE cadastrogeral = 914311",
			"UPDATE tribsolicitacaoalvara SET graurisco = 'A', tipodeinscricao = (SELECT idtipoinscricaoalvara FROM tribtipoinscricaoalvara WHERE sigla = 'N') WHERE solicitacaoalvara = 914301",
			"INSERT INTO tribsolicitacaoalvaraatividade (idsolicitacaoatividade, solicitacaoalvara, cnae, situacao, principal) VALUES (914301, 914301, 914301, 'I', 'S')");
		// the register situations the generation records (normal, initial), where the database has none
		for (long situacao : new long[] { 0, 13 }) {
			// ON CONFLICT makes update return 1 only for a new row, so only new situations are
			// listed. limpar deletes rows pointing at situation 914301.
			if (jdbc.update("INSERT INTO tribsituacaomobiliarioalvara (situacaomobiliarioalvara, descricao, situacaomobiliario) VALUES (?, ?, 914301) ON CONFLICT DO NOTHING",
					situacao, NOME) == 1) {
				situacoesCriadas.add(situacao);
			}
		}
		SolicitacaoRedeSimController tela = solicitacaoAberta();

		tela.gerarAtualizarCadastro();

		// Only the generic failure message is ruled out. Other messages may still appear.
		assertFalse(mensagens.toString(), mensagens.contains("validacao: Ocorreu um erro inesperado ao gerar o cadastro. Entre em contato com o suporte."));
		// Exactly one CNAE link on the new register, even though the CNAE comes from both the file
		// and the activity.
		assertEquals(List.of(914301L), jdbc.queryForList("SELECT cnae FROM tribmobiliariocnae WHERE cadastrogeral = 914301 AND tipocadastro = 2", Long.class));
	}

	/**
	 * A consultation whose licence request has no activities yet, deferred at the first click with the lot chosen in the
	 * dialog (the geo stand-in's lot 900192, Avenida Central nº 455): the request takes the consultation's activities
	 * and the consultation is answered to RedeSim as deferred.
	 */
	@Test
	public void consultaPreviaSemAtividadesDeferida() throws Exception {
		// a protocol of its own: RedeSim takes one answer a consultation, and consultaPreviaIndeferidaERespondidaARedeSim rejects CONSULTA
		String protocolo = CONSULTA + "-D";
		// SET expressions read the row's old values, so replace swaps the old protocol for the new
		// one inside the stored file. For example, "...-C" becomes "...-C-D" in both the column
		// and the JSON.
		jdbc.update("UPDATE tribsolicitacaoredesim SET protocolo = ?, arquivoconsulta = replace(arquivoconsulta, protocolo, ?) WHERE id = 914302", protocolo, protocolo);
		// The batch adds the CNAE and event 914301 that the consultation file names, links the
		// consultation to licence request 914301, and builds lot 900192 on Avenida Central, number
		// 455, with its main frontage.
		jdbc.batchUpdate("INSERT INTO cnae (cnae, codigo, descricao, graurisco, inativo) VALUES (914301, '4721102', 'Padaria " + NOME + "', 'B', 'N')",
			"INSERT INTO tribeventoredesim (evento, descricao, sigla) VALUES (914301, 'Inscrição " + NOME + "', 'IN')",
			"UPDATE tribsolicitacaoalvara SET tipodeinscricao = " + ConsultaPreviaFixture.TIPO_PJ + " WHERE solicitacaoalvara = 914301",
			"INSERT INTO tribsolicitacaoredesimalvara (solicitacaoredesim, solicitacaoalvara) VALUES (914302, 914301)",
			"INSERT INTO tipologradouro (tipologradouro, descricao) VALUES (914301, 'AVENIDA')",
			"INSERT INTO logradouro (cidade, logradouro, descricao, tipologradouro) VALUES (914301, 9102, 'Central', 914301)",
			"INSERT INTO triblogradourotestada (idlogradourotestada, cidade, logradouro) VALUES (914301, 914301, 9102)",
			"INSERT INTO tribcadastrogeral (cadastrogeral, tipocadastro, pessoa, cidade, bairro, logradouro, numero) VALUES (900192, 1, 914301, 914301, 914301, 9102, '455')",
			"INSERT INTO tribcadastroimobiliario (cadastrogeral, tipocadastro) VALUES (900192, 1)",
			"INSERT INTO tribcadastroimobiliariotestada (cadastrogeral, tipocadastro, idlogradourotestada, numero, principal) VALUES (900192, 1, 914301, '455', 'S')");
		ConsultaRedeSimController tela = contexto.getBean(ConsultaRedeSimController.class);
		tela.iniciar();
		tela.getFiltro().setProtocolo(protocolo);
		tela.pesquisar();
		tela.setConsultaRedeSimAtual(tela.getSolicitacaoRedeSimDataModel().load(0, 10, null, null, null).get(0));
		tela.redirectToConsultaIndividual();
		tela.deferirSolicitacaoRedeSim();
		// The lot is chosen in the dialog through the embedded property-register controller, which
		// looks register 900192 up.
		tela.getCadastroImobiliarioController().setCadastroGeral(900192L);
		tela.getCadastroImobiliarioController().consultaCadastro();

		tela.consultaAlvaraTemplate(tela.getConsultaRedeSimAtual());

		// The request must end with exactly the consultation's CNAE as its activity.
		assertEquals(List.of(914301L), jdbc.queryForList("SELECT cnae FROM tribsolicitacaoalvaraatividade WHERE solicitacaoalvara = 914301", Long.class));
		// The answer to RedeSim must carry this test's protocol, with the closing quote, so a
		// protocol that only starts the same way cannot match.
		recebeu("/consultas-previas/respostas", "\"co_situacao_consulta\":2", "\"co_protocolo_redesim\":\"" + protocolo + "\"");
	}

	/** "Gerar laudos" on a request without activities: they come from the company file, and the laudo they require is shown. */
	@Test
	public void laudosGeradosMostrados() throws Exception {
		// The current INTEGRADOGEO value is saved so limpar can put it back.
		integradoGeo = jdbc.queryForObject("SELECT valor FROM parametrogeral WHERE modulo = '40' AND parametro = 'INTEGRADOGEO'", String.class);
		// Turns the geo integration off, then chains activity configuration, CNAE, laudo type and
		// required laudo. The CNAE from the company file then requires laudo 914301.
		jdbc.batchUpdate("UPDATE parametrogeral SET valor = 'N' WHERE modulo = '40' AND parametro = 'INTEGRADOGEO'",
			"INSERT INTO tribconfiguracaoatividade (idconfiguracaoatividade, idatividade, tipo) VALUES (914301, 914301, 'CNAE')",
			"INSERT INTO cnae (cnae, codigo, descricao, graurisco, inativo, idconfiguracaoatividade) VALUES (914301, '4721102', 'Padaria " + NOME + "', 'B', 'N', 914301)",
			"INSERT INTO tribtipolaudo (idtipolaudo, codigo, descricao, ativo, visualizadocumento) VALUES (914301, 'AM', 'Ambiental " + NOME + "', 'S', 'N')",
			"INSERT INTO triblaudoexigido (idlaudoexigido, idconfiguracaoatividade, idtipolaudo) VALUES (914301, 914301, 914301)",
			"UPDATE tribsolicitacaoalvara SET tipodeinscricao = " + ConsultaPreviaFixture.TIPO_PJ + " WHERE solicitacaoalvara = 914301");
		SolicitacaoRedeSimController tela = solicitacaoAberta();

		tela.actionGerarLaudos();

		// Only laudo type 914301 is generated.
		assertEquals(List.of(914301L), tela.getLaudosGerados().stream().map(laudo -> laudo.getTipoLaudo().getIdTipoLaudo()).collect(Collectors.toList()));
		// The generated laudos are shown in a dialog opened through requestContext.
		verify(requestContext).execute("PF('dlgLaudosGerados').show();");
	}

	/** The processed records, filtered by situation, and on the other tab those still waiting. */
	@Test
	public void filaDeRecebimentoProcessadaEAguardando() throws Exception {
		FilaRecebimentoProcessadaRedeSimController tela = contexto.getBean(FilaRecebimentoProcessadaRedeSimController.class);
		tela.iniciar();
		// A page of 1000 rows with containsAll, because the queue may hold rows other than the
		// fixture's.
		assertTrue(tela.getFilaRecebimentoProcessadaDataModel().load(0, 1000, null, null, null).stream().map(FilaRecebimentoProcessadaRedeSimEntity::getId)
				.collect(Collectors.toList()).containsAll(List.of(914301L, 914302L)));

		tela.getFiltro().setSituacao(SituacaoProcessamentoFilaRecebimentoRedeSimEnum.ERRO);
		tela.getFiltro().setProtocolo(SOLICITACAO);
		tela.pesquisar();
		// Filtering by ERRO and SOLICITACAO leaves the processed row 914302 alone.
		assertEquals(List.of(914302L), tela.getFilaRecebimentoProcessadaDataModel().load(0, 10, null, null, null).stream()
				.map(FilaRecebimentoProcessadaRedeSimEntity::getId).collect(Collectors.toList()));

		TabView abas = new TabView();
		// The event's source is a TabView with active index 1, so the controller switches to the
		// waiting-records tab.
		abas.setActiveIndex(1);
		tela.trocarAba(new TabChangeEvent(abas, new AjaxBehavior(), new Tab()));
		assertTrue(tela.getFilaRecebimentoDataModel().load(0, 1000, null, null, null).stream().map(FilaRecebimentoRedeSimEntity::getId)
				.anyMatch(id -> id == 914303L));
		// Neither the listing nor the tab change adds a message.
		assertTrue(mensagens.isEmpty());
	}

	/** The requirements register: its required fields, then a requirement saved and removed. */
	@Test
	public void exigenciaSalvaComOsCamposObrigatorios() throws Exception {
		ExigenciaRedeSimController tela = contexto.getBean(ExigenciaRedeSimController.class);
		tela.iniciar();
		tela.novaExigenciaRedeSim();
		tela.salvarExigenciaRedeSim();
		// An empty form gives both required-field messages under msgDialog, code first and
		// description second.
		assertEquals(List.of("msgDialog: O código é obrigatório.", "msgDialog: A descrição é obrigatória."), mensagens);

		tela.getExigenciaRedeSim().setCodigo(914302L);
		tela.getExigenciaRedeSim().setDescricao("Planta baixa - " + NOME);
		tela.salvarExigenciaRedeSim();
		// Index 2 comes after the two validation messages.
		assertEquals("msg: Exigência salva com sucesso.", mensagens.get(2));
		ExigenciaRedeSimEntity salva = tela.getExigenciasRedeSim().stream().filter(e -> e.getCodigo() == 914302L).findFirst().get();

		tela.removerExigenciaRedeSim(salva);
		// Removal updates the controller's list as well as the table.
		assertFalse(tela.getExigenciasRedeSim().stream().anyMatch(e -> e.getCodigo() == 914302L));
		assertEquals(Integer.valueOf(0), jdbc.queryForObject("SELECT count(*) FROM tribexigenciaredesim WHERE codigo = 914302", Integer.class));
	}
}
