/*
 * Exercises the portal's REST resources end to end through MockMvc on the application's web
 * context, with the Spring Security filter chain in front, against the real database. montar first
 * runs limpar to drop leftovers of an interrupted run. It then seeds a linked set of rows keyed by
 * ID, plus a user holding ROLE_PARECERLAUDOS, and saves two integration parameters. desmontar puts
 * those parameters back and runs limpar again. Requests go through chamar, which adds the
 * X-Auth-Token header and asserts the status; tests then check the JSON answers and the rows each
 * call left.
 */
package br.com.ralronex.portalarrecadacao.rest.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.StandIn;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.enumerator.ErroRespostaRedeSimEnum;
import br.com.ralronex.portalarrecadacao.facade.FacadeDocumento;
import br.com.ralronex.portalarrecadacao.rest.imprimirdocumento.ImprimeDocumentoAlvara;
import br.com.ralronex.portalarrecadacao.rest.security.encoder.PasswordEncoderAise;
import br.com.ralronex.tributacao.domain.CadastroGeralPK;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.util.jwt.JwtUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;

import javax.annotation.Resource;
import javax.servlet.Filter;
import javax.sql.DataSource;

import org.apache.http.client.fluent.Request;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;
import org.springframework.web.context.WebApplicationContext;

/**
 * The resources of rest/resource through the dispatcher's mapping, the security chain with the token
 * filter and alvaraRestObjectMapper, on the portal's own context: a request of this test's own, with its
 * registers, a laudo of the fire department type and its RedeSim request; the integration calls carry the
 * seed's client tokens, the others the token of POST /app/api/login.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("classpath:applicationContext.xml")
public class RecursosRestTest {

	/**
	 * Primary key of nearly every seeded row; ID + 9 serves as a key that has no row.
	 */
	private static final long ID = 915001L;
	/**
	 * A second pessoa, the one the user belongs to; the parecer body sends its CPF as usuario.
	 */
	private static final long FISCAL = 915002L;
	private static final String USUARIO = "RECURSOSRESTTEST";
	/**
	 * Stored encoded by passwordEncoderAise in montar; the login posts it as is.
	 */
	private static final String SENHA = "senha-do-teste";
	/**
	 * Client tokens that the integration calls send as X-Auth-Token. The address and
	 * prior-consultation endpoints take the first and refuse the second with 401.
	 */
	private static final String TOKEN_CONSULTA = "portal-local-token-consulta-previa";
	private static final String TOKEN_SOLICITACAO = "portal-local-token-solicitacao";
	/** A protocol of this run's own (the status and requirement calls read its digits). */
	private static final String PROTOCOLO = "915" + System.currentTimeMillis();

	@Resource
	private WebApplicationContext context;

	@Resource(name = "springSecurityFilterChain")
	private Filter springSecurityFilterChain;

	@Resource
	private DataSource dataSource;

	@Resource
	private PasswordEncoderAise passwordEncoderAise;

	@Resource
	private ImprimeDocumentoAlvara imprimeDocumentoAlvara;

	@Resource
	private FacadeDocumento facadeDocumento;

	@Resource
	private PlatformTransactionManager transactionManager;

	/**
	 * Secret that signs the JWT the imprimir-documento endpoint receives in its token parameter.
	 */
	@Value("${documento.token.secret}")
	private String segredoToken;

	/**
	 * A plain mapper, apart from the application's, used only to build the login body and read the
	 * answers.
	 */
	private final ObjectMapper json = new ObjectMapper();

	private MockMvc mvc;

	private JdbcTemplate jdbc;

	/**
	 * Parameter values found before the test, written back in desmontar because some tests change
	 * them.
	 */
	private String sistemaFiscalizacao;

	private String tiposLaudos;

	@Before
	public void montar() {
		// Adding the security chain puts the token filter in front of the dispatcher, so
		// authentication and the filter's own 401 answers are part of each call.
		mvc = MockMvcBuilders.webAppContextSetup(context).addFilters(springSecurityFilterChain).build();
		jdbc = new JdbcTemplate(dataSource);
		// Clears what a run that stopped before desmontar left behind; the inserts below use fixed
		// keys and would collide.
		limpar();
		jdbc.update("INSERT INTO pais (pais, descricao) VALUES (?, 'PAIS RECURSOSRESTTEST')", ID);
		jdbc.update("INSERT INTO unidadefederacao (pais, unidadefederacao, descricao) VALUES (?, 'RR', 'UF RECURSOSRESTTEST')", ID);
		jdbc.update("INSERT INTO cidade (cidade, descricao, pais, unidadefederacao) VALUES (?, 'CIDADE RECURSOSRESTTEST', ?, 'RR')", ID, ID);
		jdbc.update("INSERT INTO tipologradouro (tipologradouro, descricao, sigla) VALUES (?, 'RUA', 'R')", ID);
		jdbc.update("INSERT INTO tipologradouroredesim (tipologradouroaise, tipologradouroredesim) VALUES (?, 33)", ID);
		jdbc.update("INSERT INTO logradouro (logradouro, cidade, descricao, tipologradouro) VALUES (?, ?, 'DOS RECURSOS', ?)", ID, ID, ID);
		jdbc.update("INSERT INTO bairro (bairro, cidade, descricao) VALUES (?, ?, 'BAIRRO RECURSOSRESTTEST')", ID, ID);
		jdbc.update("INSERT INTO pessoa (pessoa, nome, cnpj_cpf, tipopessoa) VALUES (?, 'RECURSOSRESTTEST LTDA', '11222333000181', 'J'), "
				+ "(?, 'FISCAL RECURSOSRESTTEST', '16899535009', 'F')", ID, FISCAL);
		// The same cadastro geral key under tipocadastro 1 and 2, for the imobiliário and
		// mobiliário rows that follow.
		for (long tipo = 1; tipo <= 2; tipo++) {
			jdbc.update("INSERT INTO tribcadastrogeral (cadastrogeral, tipocadastro, cidade, logradouro, bairro, numero, pessoa, cep) "
					+ "VALUES (?, ?, ?, ?, ?, '120', ?, 74000100)", ID, tipo, ID, ID, ID, ID);
		}
		jdbc.update("INSERT INTO tribcadastroimobiliario (cadastrogeral, tipocadastro, setor_descr, quadra_descr, lote_descr) VALUES (?, 1, 'Z1', 'Q1', 'L1')", ID);
		jdbc.update("INSERT INTO tribcadastromobiliario (cadastrogeral, tipocadastro, atividadeprincipal, numeroalvara, cadastrogeralimobiliario, tipocadastroimobiliario) "
				+ "VALUES (?, 2, 'COMERCIO RECURSOSRESTTEST', ?, ?, 1)", ID, ID, ID);
		// Reference rows found by sigla 'N' and codigo 'IN'; queryForObject throws if the database
		// lacks either.
		Long tipoPj = jdbc.queryForObject("SELECT idtipoinscricaoalvara FROM tribtipoinscricaoalvara WHERE sigla = 'N'", Long.class);
		Long inicial = jdbc.queryForObject("SELECT naturezasolicitacao FROM tribnaturezasolicitacaoalvara WHERE codigo = 'IN'", Long.class);
		// A finished request of exercício 1915 dated 1915-03-10, which the solicitação test reads
		// back as 10-03-1915. Its imobiliário and mobiliário registers are ID under types 1 and 2.
		jdbc.update("INSERT INTO tribsolicitacaoalvara (solicitacaoalvara, numerosolicitacao, exercicio, datasolicitacao, nomerazaosocial, cpfcnpj, email, "
				+ "telefone, graurisco, tipodeinscricao, cadastrogeralimobiliario, tipocadastroimobiliario, cadastrogeralmobiliario, tipocadastromobiliario, "
				+ "finalizado) VALUES (?, ?, 1915, '1915-03-10', 'RECURSOSRESTTEST LTDA', '11222333000181', 'rest@teste.example', '6232221100', 'A', ?, ?, 1, ?, 2, 'S')",
				ID, ID, tipoPj, ID, ID);
		jdbc.update("INSERT INTO tribsolicitacaoalvaranatureza (solicitacaoalvara, naturezasolicitacao) VALUES (?, ?)", ID, inicial);
		jdbc.update("INSERT INTO tribtipolaudo (idtipolaudo, ativo, codigo, descricao) VALUES (?, 'S', 'BO', 'Laudo RecursosRestTest')", ID);
		// The laudo starts at EV; the status, parecer and vistoria tests check where each call
		// moves it.
		jdbc.update("INSERT INTO triblaudoalvara (idlaudoalvara, idsolicitacaoalvara, tipolaudo, status, vistoriar, vistoriadofiscalizacao) "
				+ "VALUES (?, ?, ?, 'EV', 'S', false)", ID, ID, ID);
		// A RedeSim request of type S under PROTOCOLO, linked to the alvará request next; the
		// status, document and requirement calls name this protocol.
		jdbc.update("INSERT INTO tribsolicitacaoredesim (id, protocolo, tipo, resposta, indeferido, ativo) VALUES (?, ?, 'S', 'N', 'N', true)", ID, PROTOCOLO);
		jdbc.update("INSERT INTO tribsolicitacaoredesimalvara (solicitacaoredesim, solicitacaoalvara) VALUES (?, ?)", ID, ID);
		// Maps document model ID to laudo type ID, so co_tipo_modelo_documento = ID in a status
		// call names this laudo's type. The situation ID, next, maps to laudo situation LD.
		jdbc.update("INSERT INTO tribtipodocredesimlaudoalvara (id, descricao, tipodocumentoredesim, idtipolaudo) VALUES (?, 'Documento RecursosRestTest', ?, ?)", ID, ID, ID);
		jdbc.update("INSERT INTO tribsituacaodocredesim (situacaodocredesim, descricao, situacaolaudo) VALUES (?, 'Deferido RecursosRestTest', 'LD')", ID);
		jdbc.update("INSERT INTO tribexigenciaredesim (idexigenciaredesim, codigo, descricao, ativo) VALUES (?, ?, 'Exigência RecursosRestTest', 'S')", ID, ID);
		jdbc.update("INSERT INTO usuario (usuario, nome, ativo, senha, pessoa) VALUES (?, ?, 'S', ?, ?)", USUARIO, USUARIO, passwordEncoderAise.encode(SENHA), FISCAL);
		// Inserted only if missing; limpar removes the user's link to it but not the seletor
		// itself.
		jdbc.update("INSERT INTO seletor (modulo, seletor) SELECT '40', 'ROLE_PARECERLAUDOS' WHERE NOT EXISTS "
				+ "(SELECT 1 FROM seletor WHERE modulo = '40' AND seletor = 'ROLE_PARECERLAUDOS')");
		jdbc.update("INSERT INTO usuarioseletor (usuario, modulo, seletor, entidade) VALUES (?, '40', 'ROLE_PARECERLAUDOS', 1)", USUARIO);
		sistemaFiscalizacao = parametro("INTEGRACAO_FISCALIZACAO_SISTEMA");
		tiposLaudos = parametro("INTEGRACAO_FISCALIZACAO_TIPOS_LAUDOS");
	}

	@After
	public void desmontar() {
		alterarParametro("INTEGRACAO_FISCALIZACAO_SISTEMA", sistemaFiscalizacao);
		alterarParametro("INTEGRACAO_FISCALIZACAO_TIPOS_LAUDOS", tiposLaudos);
		limpar();
	}

	/**
	 * Deletes children before parents, from andamento observations and processes down to the
	 * country. It runs both before seeding and after each test; a delete that finds nothing just
	 * affects no rows.
	 */
	private void limpar() {
		String andamentos = "(SELECT idandamentolaudoalvara FROM tribandamentolaudoalvara WHERE idlaudoalvara = ?)";
		jdbc.update("DELETE FROM tribobservacaoandamentolaudo WHERE idandamentolaudoalvara IN " + andamentos, ID);
		jdbc.update("DELETE FROM tribprocessofiscalizacao WHERE idandamentolaudoalvara IN " + andamentos, ID);
		jdbc.update("DELETE FROM tribandamentolaudoalvara WHERE idlaudoalvara = ?", ID);
		// The documento column holds text that contains the protocol, so the match may fall
		// anywhere in it.
		jdbc.update("DELETE FROM tribandamentolaudoredesim WHERE documento LIKE ?", "%" + PROTOCOLO + "%");
		jdbc.update("DELETE FROM tribhistoricoexigenciaurldoc WHERE idhistorico IN (SELECT idhistorico FROM tribhistoricoexigenciaredesim WHERE idsolicitacao = ?)", ID);
		jdbc.update("DELETE FROM tribhistoricoexigenciaredesim WHERE idsolicitacao = ?", ID);
		jdbc.update("DELETE FROM filarecebimentoredesimprocess WHERE protocolo LIKE ?", PROTOCOLO + "%");
		jdbc.update("DELETE FROM filarecebimentoredesim WHERE protocolo LIKE ?", PROTOCOLO + "%");
		// Each stored file is unlinked from the request before its eloarquivo row is deleted.
		for (Long arquivo : jdbc.queryForList("SELECT eloarquivo FROM tribarquivodocumentoalvara WHERE idsolicitacao = ?", Long.class, ID)) {
			jdbc.update("DELETE FROM tribarquivodocumentoalvara WHERE eloarquivo = ?", arquivo);
			jdbc.update("DELETE FROM eloarquivo WHERE id = ?", arquivo);
		}
		jdbc.update("DELETE FROM tribsolicitacaoredesimalvara WHERE solicitacaoalvara = ?", ID);
		// The prefix also catches the C-suffixed request that the consulta prévia test adds under
		// ID + 1.
		jdbc.update("DELETE FROM tribsolicitacaoredesim WHERE id = ? OR protocolo LIKE ?", ID, PROTOCOLO + "%");
		jdbc.update("DELETE FROM usuarioseletor WHERE usuario = ?", USUARIO);
		jdbc.update("DELETE FROM usuario WHERE usuario = ?", USUARIO);
		jdbc.update("DELETE FROM tribexigenciaredesim WHERE idexigenciaredesim = ?", ID);
		jdbc.update("DELETE FROM tribsituacaodocredesim WHERE situacaodocredesim = ?", ID);
		jdbc.update("DELETE FROM tribtipodocredesimlaudoalvara WHERE id = ?", ID);
		jdbc.update("DELETE FROM triblaudoalvara WHERE idlaudoalvara = ?", ID);
		jdbc.update("DELETE FROM tribtipolaudo WHERE idtipolaudo = ?", ID);
		jdbc.update("DELETE FROM tribsolicitacaoalvaranatureza WHERE solicitacaoalvara = ?", ID);
		jdbc.update("DELETE FROM tribsolicitacaoalvara WHERE solicitacaoalvara = ?", ID);
		jdbc.update("DELETE FROM tribcadastromobiliario WHERE cadastrogeral = ?", ID);
		jdbc.update("DELETE FROM tribcadastroimobiliario WHERE cadastrogeral = ?", ID);
		jdbc.update("DELETE FROM tribcadastrogeral WHERE cadastrogeral = ?", ID);
		jdbc.update("DELETE FROM pessoa WHERE pessoa IN (?, ?)", ID, FISCAL);
		jdbc.update("DELETE FROM bairro WHERE bairro = ?", ID);
		jdbc.update("DELETE FROM logradouro WHERE logradouro = ?", ID);
		jdbc.update("DELETE FROM tipologradouroredesim WHERE tipologradouroaise = ?", ID);
		jdbc.update("DELETE FROM tipologradouro WHERE tipologradouro = ?", ID);
		jdbc.update("DELETE FROM cidade WHERE cidade = ?", ID);
		jdbc.update("DELETE FROM unidadefederacao WHERE pais = ?", ID);
		jdbc.update("DELETE FROM pais WHERE pais = ?", ID);
	}

	/**
	 * queryForObject throws when entity 1 has no row for the parameter, so both parameters must
	 * exist.
	 */
	private String parametro(String nome) {
		return jdbc.queryForObject("SELECT valor FROM tribparametroalvara WHERE entidade = 1 AND parametro = ?", String.class, nome);
	}

	private void alterarParametro(String nome, String valor) {
		jdbc.update("UPDATE tribparametroalvara SET valor = ? WHERE entidade = 1 AND parametro = ?", valor, nome);
	}

	/** The dispatcher is mapped to /app/*, the security filter to /*. */
	private MockHttpServletResponse chamar(MockHttpServletRequestBuilder request, String token, int status) throws Exception {
		// A null token sends no header. This is how the login, the refused-without-token check and
		// the print endpoint are called; the print endpoint takes its own token parameter.
		if (token != null) {
			request.header("X-Auth-Token", token);
		}
		// servletPath /app lets the dispatcher's mapping strip that prefix before the /api paths
		// are matched. On a wrong status the body is shown as the assertion message.
		MockHttpServletResponse resposta = mvc.perform(request.servletPath("/app")).andReturn().getResponse();
		assertEquals(resposta.getContentAsString(), status, resposta.getStatus());
		return resposta;
	}

	private JsonNode enviar(String caminho, String token, int status, String corpo) throws Exception {
		return lerJson(chamar(post(caminho).contentType(MediaType.APPLICATION_JSON).content(corpo), token, status));
	}

	private JsonNode consultar(String caminho, String token, int status) throws Exception {
		return lerJson(chamar(get(caminho), token, status));
	}

	/** JSON is UTF-8 (the filter's own answers name no charset). */
	private JsonNode lerJson(MockHttpServletResponse resposta) throws Exception {
		// An empty body gives null, which several tests assert directly.
		return resposta.getContentAsByteArray().length == 0 ? null : json.readTree(new String(resposta.getContentAsByteArray(), StandardCharsets.UTF_8));
	}

	private String tokenDoLogin() throws Exception {
		String corpo = json.createObjectNode().put("username", USUARIO).put("password", SENHA).toString();
		// Goes through the real login; path gives an empty string when the answer has no token.
		return enviar("/app/api/login", null, 200, corpo).path("token").asText();
	}

	private String laudo() {
		return jdbc.queryForObject("SELECT status FROM triblaudoalvara WHERE idlaudoalvara = ?", String.class, ID);
	}

	@Test
	public void situacoesDoLaudoPedemOTokenDoLogin() throws Exception {
		JsonNode situacoes = consultar("/app/api/laudo/situacoes", tokenDoLogin(), 200);
		assertTrue(situacoes.toString(), situacoes.toString().contains("{\"codigo\":\"EV\",\"descricao\":\"ENCAMINHADO PARA VISTORIA\"}"));
		// Without a token the filter answers 401 with its own JSON body.
		assertEquals("{\"status\":401,\"message\":\"Unauthorized\"}", consultar("/app/api/laudo/situacoes", null, 401).toString());
	}

	@Test
	public void solicitacaoPeloIdOuNaoEncontrada() throws Exception {
		String token = tokenDoLogin();
		// The seeded request comes back with the date day first, the CNPJ punctuated, the address
		// built from type RUA, the street and number 120, and the mobiliário's activity. ID + 9
		// gives 404 with no body.
		JsonNode solicitacao = consultar("/app/api/solicitacoes/" + ID, token, 200);
		assertEquals(ID, solicitacao.path("numeroSolicitacao").asLong());
		assertEquals("10-03-1915", solicitacao.path("dataSolicitacao").asText());
		assertEquals("11.222.333/0001-81", solicitacao.path("cpfCnpj").asText());
		assertEquals("Jurídica", solicitacao.path("descricaoTipoPessoa").asText());
		assertEquals("RUA DOS RECURSOS, 120", solicitacao.path("endereco").asText());
		assertEquals("COMERCIO RECURSOSRESTTEST", solicitacao.path("descricaoAtividades").asText());
		assertEquals(null, consultar("/app/api/solicitacoes/" + (ID + 9), token, 404));
	}

	/** The address lookup takes the prior consultation's client token; another token is answered by the filter alone. */
	@Test
	public void enderecoDoImobiliarioComOTokenDaConsultaPrevia() throws Exception {
		// co_tipo_logradouro 33 is the RedeSim type mapped from the seeded street type, and the
		// CEP is sent as text. An unknown register gives 400 with the WS30 error code.
		assertEquals("{\"endereco\":[{\"ceps\":[{\"co_cep\":\"74000100\"}],\"co_tipo_logradouro\":33,\"ds_endereco\":\"DOS RECURSOS\","
				+ "\"nu_numero\":\"120\",\"ds_bairro\":\"BAIRRO RECURSOSRESTTEST\"}]}",
				consultar("/app/api/v1/integracao/endereco/" + ID, TOKEN_CONSULTA, 200).toString());
		assertEquals(ErroRespostaRedeSimEnum.WS30_INSCRICAO_IMOBILIARIA_INEXISTENTE.getCodigo().longValue(), consultar("/app/api/v1/integracao/endereco/" + (ID + 9), TOKEN_CONSULTA, 400).path("erros").path(0).path("co_retorno").asInt());
		// The body is only the error list, with code 9006 and its message.
		JsonNode recusa = consultar("/app/api/v1/integracao/endereco/" + ID, TOKEN_SOLICITACAO, 401);
		assertEquals("{\"erros\":[{\"co_retorno\":9006,\"ds_retorno\":\"Acesso não autorizado. Token inválido.\"}]}", recusa.toString());
	}

	@Test
	public void consultaPreviaEntraNaFilaEUmaJaProcessadaERecusada() throws Exception {
		// The suffix keeps this consultation apart from the seeded request.
		String protocolo = PROTOCOLO + "C";
		String corpo = "{\"controle\":{\"ds_orgao\":\"JUNTA COMERCIAL\",\"nu_identificador_orgao\":1},\"dados_consulta_previa\":{\"co_protocolo_redesim\":\""
				+ protocolo + "\",\"nu_cnpj\":\"11222333000181\",\"dt_solicitacao\":\"1915-03-01\",\"ds_objeto_social\":\"Comércio varejista de "
				+ "mercadorias em geral, com predominância de produtos alimentícios, minimercados, mercearias e armazéns\","
				+ "\"atividades\":[{\"co_cnae\":\"4712100\",\"is_atividade_principal\":true,\"is_exerce_no_endereco\":true}]}}";
		// The queued row holds WS01 and the whole request, stored beyond 255 characters.
		JsonNode resposta = enviar("/app/api/v1/integracao/consultas-previas", TOKEN_CONSULTA, 201, corpo);
		assertEquals("4712100", resposta.path("atividadePrincipalCodigo").asText());
		String fila = jdbc.queryForObject("SELECT tipo || ' ' || request FROM filarecebimentoredesim WHERE id = ?", String.class, resposta.path("id").asLong());
		assertTrue(fila, fila.startsWith("WS01 {") && fila.contains(protocolo) && fila.length() > 255);

		// Marks the protocol as already received and processed, with a RedeSim request of type C
		// and a PROCESSADO copy of the queue row. Sending the same body again is then refused with
		// 406 and error 9010.
		jdbc.update("INSERT INTO tribsolicitacaoredesim (id, protocolo, tipo, resposta, indeferido, ativo) VALUES (?, ?, 'C', 'N', 'N', true)", ID + 1, protocolo);
		jdbc.update("INSERT INTO filarecebimentoredesimprocess (id, protocolo, tipo, situacao, request) SELECT id, protocolo, tipo, 'PROCESSADO', request "
				+ "FROM filarecebimentoredesim WHERE id = ?", resposta.path("id").asLong());
		assertEquals(9010, enviar("/app/api/v1/integracao/consultas-previas", TOKEN_CONSULTA, 406, corpo).path("erros").path(0).path("co_retorno").asInt());
	}

	@Test
	public void solicitacaoDaEmpresaEntraNaFila() throws Exception {
		String corpo = "{\"controle\":{\"ds_orgao\":\"JUNTA COMERCIAL\",\"nu_identificador_orgao\":1},\"dados_solicitacao\":{\"id\":0,"
				+ "\"co_protocolo_redesim\":\"" + PROTOCOLO + "E\",\"dt_solicitacao\":\"1915-03-02\",\"dt_autenticacao\":\"1915-03-03\","
				+ "\"nu_cnpj_entidade_registro_matriz\":\"11222333000181\",\"co_tipo_entidade_registro\":1,\"empresa\":{\"nu_cnpj\":\"11222333000181\"},"
				+ "\"eventos_redesim\":[{\"co_evento\":101}]}}";
		// Queued as WS02 under the E-suffixed protocol; the answer echoes event 101.
		JsonNode resposta = enviar("/app/api/v1/integracao/empresas", TOKEN_SOLICITACAO, 201, corpo);
		assertEquals(101, resposta.path("eventos_redesim").path(0).path("co_evento").asInt());
		assertEquals("WS02", jdbc.queryForObject("SELECT tipo FROM filarecebimentoredesim WHERE id = ? AND protocolo = ?", String.class,
				resposta.path("id").asLong(), PROTOCOLO + "E"));
		// the head office's full 14-digit CNPJ is kept in the queue
		String fila = jdbc.queryForObject("SELECT request FROM filarecebimentoredesim WHERE id = ?", String.class, resposta.path("id").asLong());
		assertTrue(fila, fila.contains("\"nu_cnpj_entidade_registro_matriz\":\"11222333000181\""));
	}

	/** Documents are asked for a protocol that RedeSim's request (WS02) made. */
	@Test
	public void solicitacaoDeDocumentosDeUmaSolicitacaoDaRedeSim() throws Exception {
		String corpo = "{\"controle\":{\"ds_orgao\":\"JUNTA COMERCIAL\",\"nu_identificador_orgao\":1},\"dados_solicitacao_documento\":{"
				+ "\"co_protocolo_redesim\":\"%s\",\"dt_solicitacao\":\"1915-03-04\",\"co_tipo_modelo_documento\":1}}";
		// The seeded protocol is found and WS04 is queued; an unknown one gives 404 with error
		// 9005.
		JsonNode resposta = enviar("/app/api/v1/integracao/solicitacoes-documentos", TOKEN_SOLICITACAO, 201, String.format(corpo, PROTOCOLO));
		assertEquals("WS04", jdbc.queryForObject("SELECT tipo FROM filarecebimentoredesim WHERE id = ?", String.class, resposta.path("id").asLong()));
		JsonNode erro = enviar("/app/api/v1/integracao/solicitacoes-documentos", TOKEN_SOLICITACAO, 404, String.format(corpo, PROTOCOLO + "X"));
		assertEquals(9005, erro.path("erros").path(0).path("co_retorno").asInt());
	}

	@Test
	public void statusDoDocumentoAndaOLaudo() throws Exception {
		String corpo = "{\"controle\":{\"ds_orgao\":\"BOMBEIROS\",\"nu_identificador_orgao\":2},\"dados_documento\":{\"co_protocolo_redesim\":\""
				+ PROTOCOLO + "\",\"co_tipo_modelo_documento\":" + ID + ",\"co_situacao\":" + ID + ",\"ds_observacao\":\"Vistoria aprovada\"}}";
		// Situation ID maps to LD, so the laudo moves to LD with an andamento by user INTEGRASGO,
		// and the RedeSim andamento row records the protocol.
		JsonNode resposta = enviar("/app/api/v1/integracao/status-documentos", TOKEN_SOLICITACAO, 201, corpo);
		assertTrue(jdbc.queryForObject("SELECT documento FROM tribandamentolaudoredesim WHERE id = ?", String.class,
				resposta.path("dados_documento").path("id").asLong()).contains(PROTOCOLO));
		assertEquals("LD", laudo());
		assertEquals("INTEGRASGO", jdbc.queryForObject("SELECT usuario FROM tribandamentolaudoalvara WHERE idlaudoalvara = ?", String.class, ID));
		// with a validity date (yyyy-MM-dd) the andamento is provisional, until that day
		enviar("/app/api/v1/integracao/status-documentos", TOKEN_SOLICITACAO, 201, corpo.replace("\"ds_observacao\"", "\"dt_validade\":\"1915-04-30\",\"ds_observacao\""));
		assertEquals("LP", laudo());
		assertEquals("1915-04-30", jdbc.queryForObject("SELECT validadeprovisorio FROM tribandamentolaudoalvara WHERE idlaudoalvara = ? AND status = 'LP'",
				String.class, ID));
	}

	/** A status that lists requirements needs no observation. */
	@Test
	public void statusComExigenciasSemObservacaoAndaOLaudo() throws Exception {
		String corpo = "{\"controle\":{\"ds_orgao\":\"BOMBEIROS\",\"nu_identificador_orgao\":2},\"dados_documento\":{\"co_protocolo_redesim\":\""
				+ PROTOCOLO + "\",\"co_tipo_modelo_documento\":" + ID + ",\"co_situacao\":" + ID
				+ ",\"exigencias\":[{\"co_exigencia\":" + ID + ",\"ds_motivo_exigencia\":\"Falta o extintor\"}]}}";
		// Requirement code ID is the seeded exigência; the laudo still reaches LD.
		enviar("/app/api/v1/integracao/status-documentos", TOKEN_SOLICITACAO, 201, corpo);
		assertEquals("LD", laudo());
	}

	@Test
	public void retornoDeExigenciaGuardaOHistorico() throws Exception {
		String corpo = "{\"controle\":{\"ds_orgao\":\"JUNTA COMERCIAL\",\"nu_identificador_orgao\":1},\"dados_retorno_exigencias\":{"
				+ "\"co_protocolo_redesim\":\"%s\",\"dt_retorno\":\"1915-03-05\",\"exigencias\":[{\"co_exigencia\":" + ID
				+ ",\"ds_retorno_exigencia\":\"Extintor instalado\",\"anexos\":[{\"ds_url_servico\":\"http://127.0.0.1:8095/arquivos/1\"}]}]}}";
		// The answer's id is the RedeSim request's. That request's situation becomes REX, and the
		// requirement's text is kept as the history's observation.
		assertEquals(ID, enviar("/app/api/v1/integracao/retorno-exigencias", TOKEN_SOLICITACAO, 201, String.format(corpo, PROTOCOLO)).path("id").asLong());
		assertEquals("REX", jdbc.queryForObject("SELECT situacao FROM tribsolicitacaoredesim WHERE id = ?", String.class, ID));
		assertEquals("Extintor instalado", jdbc.queryForObject("SELECT observacoes FROM tribhistoricoexigenciaredesim WHERE idsolicitacao = ?", String.class, ID));
		// an unknown protocol is answered 200 without a body
		assertEquals(null, enviar("/app/api/v1/integracao/retorno-exigencias", TOKEN_SOLICITACAO, 200, String.format(corpo, PROTOCOLO + "1")));
	}

	/** The opinion comes from an outside inspection system: with the portal's own (RALRONEX) it is refused. */
	@Test
	public void parecerDoLaudoDeOutroSistemaDeFiscalizacao() throws Exception {
		String token = tokenDoLogin();
		String corpo = "{\"laudo\":" + ID + ",\"situacao\":\"NL\",\"descricao\":\"Parecer contrário\",\"fiscal\":\"FISCAL\",\"usuario\":\"16899535009\"}";
		// With the parameter set to another inspection system, the opinion is accepted, the laudo
		// becomes NL and the description is kept as the andamento's observation. Set back to the
		// portal's own value, the call gets 400 with no body.
		alterarParametro("INTEGRACAO_FISCALIZACAO_SISTEMA", "OSM");
		assertEquals("{\"status\":200}", enviar("/app/api/laudos/parecer", token, 200, corpo).toString());
		assertEquals("NL", laudo());
		assertEquals("Parecer contrário", jdbc.queryForObject("SELECT o.descricao FROM tribobservacaoandamentolaudo o JOIN tribandamentolaudoalvara a "
				+ "ON a.idandamentolaudoalvara = o.idandamentolaudoalvara WHERE a.idlaudoalvara = ?", String.class, ID));
		alterarParametro("INTEGRACAO_FISCALIZACAO_SISTEMA", "RALRONEX");
		assertEquals(null, enviar("/app/api/laudos/parecer", token, 400, corpo));
	}

	/** The inspection of the one laudo type of the parameter is closed; two types in it are refused. */
	@Test
	public void concluirVistoriaDoTipoDeLaudoDoParametro() throws Exception {
		String token = tokenDoLogin();
		// Closes the vistoria of request ID in exercício 1915.
		String corpo = "{\"numeroSolicitacao\":" + ID + ",\"exercicio\":1915,\"status\":\"CONCLUIDA\",\"fiscal\":\"FISCAL\"}";
		alterarParametro("INTEGRACAO_FISCALIZACAO_SISTEMA", "OSM");
		// BO is the seeded laudo type's codigo, so its laudo is closed to AL. With two codes in
		// the parameter the call gets 409 with the message.
		alterarParametro("INTEGRACAO_FISCALIZACAO_TIPOS_LAUDOS", "BO");
		enviar("/app/api/laudos/concluir-vistoria", token, 200, corpo);
		assertEquals("AL", laudo());
		alterarParametro("INTEGRACAO_FISCALIZACAO_TIPOS_LAUDOS", "AM,BO");
		assertEquals("Existe mais de um tipo de laudo cadastrado no parâmetro.",
				enviar("/app/api/laudos/concluir-vistoria", token, 409, corpo).path("message").asText());
	}

	/** A document printed by the document service (stubs/DocumentServer.java) and kept for the request, fetched by its link's token. */
	@Test
	public void imprimirDocumentoGuardadoDoServicoDeDocumentos() throws Exception {
		// DocumentServer reads and writes the context's database. TaxSystemServer on 8092 answers
		// the sign-in that getUrlDocumentoAlvara does.
		StandIn documentos = StandIn.start("DocumentServer.java", 8095, dataSource);
		StandIn tributos = StandIn.start("TaxSystemServer.java", 8092);
		// the alvará's document type, where the database has none, for the document service's record of it
		boolean tipoDocumentoCriado = jdbc.update("INSERT INTO tribdocumentotipo (tipodocumento, descricao) VALUES (8, 'Alvará de Localização') ON CONFLICT DO NOTHING") == 1;
		try {
			// Asks the document service directly for a type 8 document of exercício 1915, then
			// keeps its number.
			String gerado = Request.Post(documentos.url("/tdocumentos/GeraDocumentoGenerico?uid=RecursosRestTest")).bodyString("{\"ClassName\":\"X\","
					+ "\"DocumentoJSON\":\"{\\\"Requerente\\\":\\\"RECURSOSRESTTEST LTDA\\\"}\",\"Entidade\":1,\"Exercicio\":1915,\"TipoDocumento\":8}",
					org.apache.http.entity.ContentType.APPLICATION_JSON).execute().returnContent().asString();
			String numero = json.readTree(gerado).path("Documento").asText();
			// the print's url signs in to the tax system (loginWeb), as the RedeSim answer does inside its command
			URI url = new TransactionTemplate(transactionManager).execute(status -> {
				try {
					return imprimeDocumentoAlvara.getUrlDocumentoAlvara(numero, 1915L, 8L);
				} catch (URISyntaxException e) {
					throw new IllegalStateException(e);
				}
			});
			byte[] pdf = Request.Get(url).execute().returnContent().asBytes();
			SolicitacaoAlvaraEntity solicitacao = new SolicitacaoAlvaraEntity();
			solicitacao.setSolicitacaoAlvara(ID);
			solicitacao.setNumeroSolicitacao(ID);
			solicitacao.setExercicio(1915L);
			// Stores the downloaded PDF as the request's file, whose id is read next for the JWT.
			facadeDocumento.salvarDocumentoEloArquivo(pdf, solicitacao, null);
			Long arquivo = jdbc.queryForObject("SELECT id FROM tribarquivodocumentoalvara WHERE idsolicitacao = ?", Long.class, ID);

			// No header is needed here: the JWT, signed with the configured secret, carries the
			// file id.
			MockHttpServletResponse resposta = chamar(get("/app/api/v1/integracao/imprimir-documento")
					.param("token", JwtUtils.montarTokenJwtParaEnvioArquivoDoc(arquivo, segredoToken)), null, 200);
			assertEquals("application/pdf", resposta.getContentType());
			// ISO-8859-1 maps each byte to one char, so the binary PDF can be searched as text.
			String conteudo = new String(resposta.getContentAsByteArray(), StandardCharsets.ISO_8859_1);
			assertTrue(conteudo, conteudo.startsWith("%PDF-") && conteudo.contains("(Requerente: RECURSOSRESTTEST LTDA)"));
			// A token that is not a valid JWT gives 400 with a JSON string.
			assertEquals("Token inválido!", lerJson(chamar(get("/app/api/v1/integracao/imprimir-documento").param("token", "abc"), null, 400)).asText());
		} finally {
			// Runs even when an assertion fails. It removes the 1915 type 8 documents, type 8
			// itself where it was made here, and stops both services.
			jdbc.update("DELETE FROM tribdocumento WHERE exercicio = 1915 AND tipodocumento = 8");
			if (tipoDocumentoCriado) {
				jdbc.update("DELETE FROM tribdocumentotipo WHERE tipodocumento = 8");
			}
			tributos.stop();
			documentos.stop();
		}
	}

	/** A print that the document service refuses (a number it never generated) is not kept as the request's alvará. */
	@Test
	public void impressaoRecusadaNaoEGuardadaComoAlvara() throws Exception {
		// The document service never generated number ID, so printing it answers 404.
		StandIn documentos = StandIn.start("DocumentServer.java", 8095, dataSource);
		StandIn tributos = StandIn.start("TaxSystemServer.java", 8092);
		CadastroMobiliarioEntity mobiliario = new CadastroMobiliarioEntity();
		mobiliario.setId(CadastroGeralAisePK.newFrom(CadastroGeralPK.MOBILIARIO, String.valueOf(ID)));
		SolicitacaoAlvaraEntity solicitacao = new SolicitacaoAlvaraEntity();
		solicitacao.setSolicitacaoAlvara(ID);
		solicitacao.setNumeroSolicitacao(ID);
		solicitacao.setExercicio(1915L);
		solicitacao.setCadastroMobiliario(mobiliario);
		try {
			new TransactionTemplate(transactionManager).execute(status -> {
				try {
					// fail throws an AssertionError, which this catch does not take, so a kept
					// alvará fails the test.
					imprimeDocumentoAlvara.imprimirDocumentoAlvara(String.valueOf(ID), 1915L, 8L, solicitacao);
					fail("the document service's refusal was kept as the alvará");
				} catch (BaseException e) {
					assertEquals("Não foi possível imprimir o Alvará. O serviço de impressão respondeu 404", e.getMessage());
				}
				return null;
			});
			// The refused print left no file row for the request.
			assertEquals(0, jdbc.queryForObject("SELECT count(*) FROM tribarquivodocumentoalvara WHERE idsolicitacao = ?", Integer.class, ID).intValue());
		} finally {
			// Both services stop even when the test fails.
			tributos.stop();
			documentos.stop();
		}
	}
}
