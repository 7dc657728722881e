package br.com.ralronex.portalarrecadacao.agendamento.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.ralronex.portalarrecadacao.StandIn;

import java.util.Map;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;

/**
 * RedeSim's calls in the receiving queue, processed by the queue's job on the portal's context with the seed's settings
 * and columns. Rows of their own (ids 9170xx and 9213xx, the geo stand-in's activity 4721102 where the
 * database has no CNAE of it, RedeSim's event 101 where it has none, the geo stand-in's lot 900191 on its street 9101),
 * deleted afterwards with what the job makes of them; the geo, document, tax system, RedeSim and
 * WebISS stand-ins.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("classpath:applicationContext.xml")
public class FilaRedeSimTest {

	/** A protocol of this run's own, all digits (the queue compares it with the first integrated one). */
	private static final String PROTOCOLO = "917" + System.currentTimeMillis();

	/**
	 * Protocol of the WS04 test; its FilaRedeSimTest- prefix lets apagar delete queue and document
	 * rows by LIKE, even those of earlier runs.
	 */
	private static final String PROTOCOLO_DOCUMENTO = "FilaRedeSimTest-" + System.currentTimeMillis();

	/**
	 * Static so the class-level methods reach them; a StandIn that found its port already
	 * answering holds no process, and its stop leaves that server running.
	 */
	private static StandIn geo;
	private static StandIn redeSim;
	private static StandIn webIss;
	private static StandIn documentos;
	private static StandIn tributos;

	@Resource
	private DataSource dataSource;

	private JdbcTemplate jdbc;

	@BeforeClass
	public static void iniciar() throws Exception {
		geo = StandIn.start("GeoServer.java", 8093);
		redeSim = StandIn.start("RedeSimServer.java", 8094);
		webIss = StandIn.start("WebIssServer.java", 8097);
	}

	@AfterClass
	public static void parar() {
		geo.stop();
		redeSim.stop();
		webIss.stop();
		// documentos and tributos are assigned together in the first montar, so they are still
		// null if no test reached it.
		if (documentos != null) {
			documentos.stop();
			tributos.stop();
		}
	}

	@Before
	public void montar() throws Exception {
		if (documentos == null) {
			documentos = StandIn.start("DocumentServer.java", 8095, dataSource);
			tributos = StandIn.start("TaxSystemServer.java", 8092, dataSource);
		}
		jdbc = new JdbcTemplate(dataSource);
		// Clears first, so rows left by a run that stopped before its @After cannot clash with the
		// ids inserted below.
		apagar();
	}

	@After
	public void limpar() {
		apagar();
	}

	/**
	 * A company's request (WS02) of a first establishment, the inscription going with the register (the seed's): its
	 * lot's restrictions are checked at the geo service through the lot's principal frontage, its register is made and
	 * its municipal inscription (document type 3) generated and sent, and the request waits for RedeSim's request.
	 */
	@Test
	public void solicitacaoDaEmpresaGeraCadastroEInscricao() throws Exception {
		// Each row refers to ones inserted before it. Event 101 and CNAE 4721102 are inserted only
		// where missing, and the configuration row and UPDATE touch only cnae 917001, so a seed's
		// own rows are reused and left alone. Lot 900191, frontage on street 9101, is the lot the
		// message's nu_inscricao names. The JSON sits inside a SQL string literal, so it must hold
		// no single quote.
		executar("INSERT INTO tribeventoredesim (evento, descricao, sigla) SELECT 101, 'INSCRIÇÃO DE PRIMEIRO ESTABELECIMENTO 917', 'IN'"
					+ " WHERE NOT EXISTS (SELECT 1 FROM tribeventoredesim WHERE evento = 101)",
				"INSERT INTO cnae (cnae, codigo, descricao, graurisco, inativo) SELECT 917001, '4721102', 'PADARIA 917', 'B', 'N'"
					+ " WHERE NOT EXISTS (SELECT 1 FROM cnae WHERE codigo = '4721102')",
				"INSERT INTO tribconfiguracaoatividade (idconfiguracaoatividade, idatividade, tipo) SELECT 917001, 917001, 'CNAE' WHERE EXISTS (SELECT 1 FROM cnae WHERE cnae = 917001)",
				"UPDATE cnae SET idconfiguracaoatividade = 917001 WHERE cnae = 917001",
				"INSERT INTO tribnaturezajuridica (idnaturezajuridica, descricao) VALUES (917001, 'LIMITADA 917')",
				"INSERT INTO pessoa (pessoa, nome, cnpj_cpf, tipopessoa, inativo) VALUES (917001, 'PROPRIETÁRIO 917', '91700100000190', 'J', 'N')",
				"INSERT INTO logradouro (cidade, logradouro, descricao) SELECT cidade, 9101, 'DAS PALMEIRAS 917' FROM entidade WHERE entidade = 1",
				"INSERT INTO triblogradourotestada (idlogradourotestada, cidade, logradouro) SELECT 917001, cidade, 9101 FROM entidade WHERE entidade = 1",
				"INSERT INTO tribcadastrogeral (cadastrogeral, tipocadastro, pessoa, bairro, cidade, logradouro, numero, cep, exclusaologica)"
					+ " SELECT 900191, 1, 917001, bairro, cidade, 9101, '120', 91700100, 'N' FROM entidade WHERE entidade = 1",
				"INSERT INTO tribcadastroimobiliario (cadastrogeral, tipocadastro) VALUES (900191, 1)",
				"INSERT INTO tribcadastroimobiliariotestada (cadastrogeral, tipocadastro, idlogradourotestada, numero, principal) VALUES (900191, 1, 917001, '120', 'S')",
				"INSERT INTO filarecebimentoredesim (id, tipo, protocolo, request, datarecebimento) VALUES (917001, 'WS02', '" + PROTOCOLO + "', '"
					+ "{\"controle\":{\"nu_identificador_orgao\":1},\"dados_solicitacao\":{\"id\":917001,\"co_protocolo_redesim\":\"" + PROTOCOLO + "\","
					+ "\"co_tipo_entidade_registro\":3,\"solicitante\":{\"nu_cpf\":\"52998224725\",\"ds_nome\":\"SOLICITANTE 917\"},"
					+ "\"empresa\":{\"nu_cnpj\":\"91700100000108\",\"ds_nome_empresarial\":\"PADARIA 917 LTDA\",\"co_enquadramento\":1,\"co_natureza_juridica\":\"917001\","
					+ "\"socios\":[{\"ds_nome\":\"SOLICITANTE 917\",\"nu_cpf_cnpj\":\"52998224725\",\"qualificacoes\":[{\"co_tipo_qualificacao_rfb\":5,\"dt_inicio_qualificacao\":\"2026-01-02\","
					+ "\"nu_porcentagem_participacao\":\"100\"}]}],\"responsavel_legal\":{\"nu_cpf\":\"52998224725\"},"
					+ "\"endereco\":{\"ds_endereco\":\"DAS PALMEIRAS\",\"nu_numero\":\"120\",\"natureza_imovel\":{\"co_tipo_natureza\":\"2\",\"nu_inscricao\":\"900191\"}},"
					+ "\"atividades\":[{\"co_cnae\":\"4721-1/02\",\"is_atividade_principal\":true}]},\"eventos_redesim\":[{\"co_evento\":101}]}}', now())");

		// Called directly and synchronously with a null execution context, so every assertion
		// below runs only after execute has returned.
		new JobProcessaFilaRecebimentoRedeSim().execute(null);

		// queryForMap demands exactly one processing row for the protocol; observacao is the
		// assertion message, so a failure shows what the job recorded.
		Map<String, Object> fila = jdbc.queryForMap("SELECT situacao, observacao FROM filarecebimentoredesimprocess WHERE protocolo = ?", PROTOCOLO);
		assertEquals(String.valueOf(fila.get("observacao")), "PROCESSADO", fila.get("situacao"));
		// Follows the RedeSim request to its alvará request through tribsolicitacaoredesimalvara;
		// queryForMap throws unless the job made exactly one such link.
		Map<String, Object> solicitacao = jdbc.queryForMap("SELECT r.situacao, s.cadastrogeralmobiliario FROM tribsolicitacaoredesim r"
				+ " JOIN tribsolicitacaoredesimalvara a ON a.solicitacaoredesim = r.id JOIN tribsolicitacaoalvara s ON s.solicitacaoalvara = a.solicitacaoalvara"
				+ " WHERE r.protocolo = ?", PROTOCOLO);
		assertEquals(solicitacao.toString(), "AS", solicitacao.get("situacao"));
		// Exactly one type 3 document on the register the alvará request points at, so a second
		// inscription from the same run fails here.
		assertEquals(1, jdbc.queryForObject("SELECT count(*) FROM tribdocumento WHERE tipodocumento = 3 AND cadastrogeral = ?", Integer.class,
				solicitacao.get("cadastrogeralmobiliario")).intValue());
		// recebidos holds each sent body as a JSON string, so each quote of the body shows there
		// as a backslash and a quote; the fields must appear in this order with no spaces.
		assertTrue(redeSim.recebidos().contains("\\\"co_protocolo_redesim\\\":\\\"" + PROTOCOLO + "\\\",\\\"is_retorno_documento\\\":true,\\\"co_tipo_modelo_documento\\\":4,\\\"co_situacao\\\":5"));
	}

	/** A consultation (WS01) processed by the queue: its request keeps the requester's CPF as the one that consulted. */
	@Test
	public void consultaPreviaGuardaOCpfDoSolicitante() throws Exception {
		// Only the event row is needed: the consultation lists no activities and its property has
		// co_tipo_natureza 1, so no lot, street or CNAE is seeded.
		executar("INSERT INTO tribeventoredesim (evento, descricao, sigla) SELECT 101, 'INSCRIÇÃO DE PRIMEIRO ESTABELECIMENTO 917', 'IN'"
				+ " WHERE NOT EXISTS (SELECT 1 FROM tribeventoredesim WHERE evento = 101)",
			"INSERT INTO filarecebimentoredesim (id, tipo, protocolo, request, datarecebimento) VALUES (917001, 'WS01', '" + PROTOCOLO + "', '"
				+ "{\"controle\":{\"nu_identificador_orgao\":1},\"dados_consulta_previa\":{\"id\":917001,\"co_protocolo_redesim\":\"" + PROTOCOLO + "\","
				+ "\"nu_cnpj\":\"91700100000108\",\"co_enquadramento\":2,\"solicitante\":{\"nu_cpf\":\"52998224725\",\"ds_nome\":\"SOLICITANTE 917\"},"
				+ "\"endereco\":{\"natureza_imovel\":{\"co_tipo_natureza\":\"1\"}},\"atividades\":[],\"eventos\":[{\"co_evento\":101}]}}', now())");

		new JobProcessaFilaRecebimentoRedeSim().execute(null);

		// queryForObject needs exactly one alvará request linked to the protocol; its
		// cpfcnpjconsulta is compared with the message's solicitante nu_cpf.
		assertEquals("52998224725", jdbc.queryForObject("SELECT s.cpfcnpjconsulta FROM tribsolicitacaoalvara s JOIN tribsolicitacaoredesimalvara a"
				+ " ON a.solicitacaoalvara = s.solicitacaoalvara JOIN tribsolicitacaoredesim r ON r.id = a.solicitacaoredesim WHERE r.protocolo = ?", String.class, PROTOCOLO));
	}

	/**
	 * A document request (WS04) of a real size, longer than a plain string column: stored whole with its request, which
	 * moves to analysis. The request's business is rural, so no register is generated from it.
	 */
	@Test
	public void documentoLongoGuardadoPelaFila() throws Exception {
		// Company data of the earlier request, stored on the tribsolicitacaoredesim row below; its
		// property has co_tipo_natureza 1 and enquadramento 2.
		String empresa = "{\"controle\":{\"nu_identificador_orgao\":1},\"dados_solicitacao\":{\"id\":921301,\"co_protocolo_redesim\":\"" + PROTOCOLO_DOCUMENTO + "\","
				+ "\"co_tipo_entidade_registro\":3,\"empresa\":{\"nu_cnpj\":\"92130100000190\",\"ds_nome_empresarial\":\"SITIO FILAREDESIMTEST\","
				+ "\"co_enquadramento\":2,\"endereco\":{\"natureza_imovel\":{\"co_tipo_natureza\":\"1\"}}},\"eventos_redesim\":[],\"arquivos_entidade_registro\":[]}}";
		String documento = "{\"controle\":{\"ds_orgao\":\"JUNTA COMERCIAL\",\"nu_identificador_orgao\":1},\"dados_solicitacao_documento\":{"
				+ "\"co_protocolo_redesim\":\"" + PROTOCOLO_DOCUMENTO + "\",\"dt_solicitacao\":\"2026-12-16\",\"co_tipo_modelo_documento\":1,"
				+ "\"empresa\":{\"nu_cnpj\":\"92130100000190\",\"ds_nome_empresarial\":\"SITIO FILAREDESIMTEST\"},"
				+ "\"atividades\":[{\"co_cnae\":\"0115-6/00\",\"is_atividade_principal\":true,\"is_exerce_no_endereco\":true}],"
				+ "\"anexos\":[{\"ds_url_servico\":\"http://127.0.0.1:8095/arquivos/921301\"}]}}";
		// The RedeSim request already exists for this protocol, active and in situation AS; the
		// test expects the WS04 message to move it to AN.
		jdbc.update("INSERT INTO tribsolicitacaoredesim (id, protocolo, tipo, situacao, ativo, resposta, indeferido, datasolicitacao, arquivodadosempresa)"
				+ " VALUES (921301, ?, 'S', 'AS', true, 'N', 'N', now(), ?)", PROTOCOLO_DOCUMENTO, empresa);
		jdbc.update("INSERT INTO filarecebimentoredesim (id, tipo, protocolo, request, datarecebimento) VALUES (921301, 'WS04', ?, ?, now())", PROTOCOLO_DOCUMENTO, documento);

		new JobProcessaFilaRecebimentoRedeSim().execute(null);

		Map<String, Object> processado = jdbc.queryForMap("SELECT situacao, observacao FROM filarecebimentoredesimprocess WHERE protocolo = ?", PROTOCOLO_DOCUMENTO);
		assertEquals(processado.toString(), "PROCESSADO", processado.get("situacao"));
		String guardado = jdbc.queryForObject("SELECT arquivosolicitacao FROM tribsolicitacaodocredesim WHERE protocolo = ?", String.class, PROTOCOLO_DOCUMENTO);
		// Over 255 characters shows the text was not cut to a plain string column, and the
		// attachment path near its end shows it was kept whole.
		assertTrue(guardado, guardado.length() > 255 && guardado.contains("arquivos/921301"));
		assertEquals("AN", jdbc.queryForObject("SELECT situacao FROM tribsolicitacaoredesim WHERE id = 921301", String.class));
	}

	private void executar(String... sqls) {
		for (String sql : sqls) {
			jdbc.update(sql);
		}
	}

	/**
	 * A DELETE matching no row does nothing, so apagar can run before any insert; children are
	 * deleted before the rows they point at.
	 */
	private void apagar() {
		String redeSim = "(SELECT id FROM tribsolicitacaoredesim WHERE protocolo = '" + PROTOCOLO + "')";
		// Read once, before any DELETE, since the links it reads are deleted below; the leading 0
		// keeps the IN list non-empty: ids 5 and 7 give (0, 5, 7), no link gives (0).
		String solicitacoes = jdbc.queryForList("SELECT solicitacaoalvara FROM tribsolicitacaoredesimalvara WHERE solicitacaoredesim IN " + redeSim, Long.class)
				.stream().map(String::valueOf).reduce("(0", (lista, id) -> lista + ", " + id) + ")";
		// A subquery, evaluated again by each statement, for the type 2 registers of the messages'
		// company CNPJ; every delete using it must precede the tribcadastrogeral delete, which
		// empties it.
		String cadastro = " IN (SELECT g.cadastrogeral FROM tribcadastrogeral g JOIN pessoa p ON p.pessoa = g.pessoa WHERE g.tipocadastro = 2 AND p.cnpj_cpf = '91700100000108')";
		// Persons of the company and of the requester; re-evaluated like cadastro, so the pessoa
		// delete follows the address, contact and rhpessoa deletes.
		String pessoa = " IN (SELECT pessoa FROM pessoa WHERE cnpj_cpf = '91700100000108' OR nome = 'SOLICITANTE 917')";
		// Order: queue rows, files (the CTE deletes tribarquivodocumentoalvara and the eloarquivo
		// rows it returned in one statement), documents, RedeSim and alvará children before
		// parents, register children, persons, then the seeded lot and street in reverse insertion
		// order. cnae precedes its configuration row; event 101 goes only when its description
		// ends in 917.
		executar("DELETE FROM filarecebimentoredesimprocess WHERE protocolo = '" + PROTOCOLO + "'",
				"DELETE FROM filarecebimentoredesim WHERE id = 917001 OR protocolo = '" + PROTOCOLO + "'",
				"WITH arquivo AS (DELETE FROM tribarquivodocumentoalvara WHERE idsolicitacao IN " + solicitacoes + " RETURNING eloarquivo) DELETE FROM eloarquivo WHERE id IN (SELECT eloarquivo FROM arquivo)",
				"DELETE FROM tribdocumento WHERE tipodocumento = 3 AND cadastrogeral" + cadastro,
				"DELETE FROM tribalvarasincronizacadastro WHERE idsolicitacaoredesim IN " + redeSim,
				"DELETE FROM tribhistoricoexigenciaredesim WHERE idsolicitacao IN " + redeSim,
				"DELETE FROM tribsolicitacaoredesimevento WHERE idsolicitacaoredesim IN " + redeSim,
				"DELETE FROM tribsolicitacaoredesimalvara WHERE solicitacaoredesim IN " + redeSim,
				"DELETE FROM tribsolicitacaoredesim WHERE protocolo = '" + PROTOCOLO + "'",
				"DELETE FROM tribclassificacaotipoinscricao WHERE idsolicitacaoalvara IN " + solicitacoes,
				"DELETE FROM tribsolicitacaoalvaraatividade WHERE solicitacaoalvara IN " + solicitacoes,
				"DELETE FROM tribsolicitacaoalvaranatureza WHERE solicitacaoalvara IN " + solicitacoes,
				"DELETE FROM tribsolicitacaocontratopessoa WHERE idsolicitacaocontrato IN (SELECT id FROM tribsolicitacaocontrato WHERE idsolicitacaoalvara IN " + solicitacoes + ")",
				"DELETE FROM tribsolicitacaocontrato WHERE idsolicitacaoalvara IN " + solicitacoes,
				"DELETE FROM tribsolicitacaoalvara WHERE solicitacaoalvara IN " + solicitacoes,
				"DELETE FROM tribproprietario WHERE tipocadastro = 2 AND cadastrogeral" + cadastro,
				"DELETE FROM tribcontratosocialpessoa WHERE tipocadastro = 2 AND cadastrogeral" + cadastro,
				"DELETE FROM tribcontratosocial WHERE tipocadastro = 2 AND cadastrogeral" + cadastro,
				"DELETE FROM tribmobiliariosituacao WHERE tipocadastro = 2 AND cadastrogeral" + cadastro,
				"DELETE FROM tribmobiliariocnae WHERE tipocadastro = 2 AND cadastrogeral" + cadastro,
				"DELETE FROM tribcadastrogeralisencao WHERE tipocadastro = 2 AND cadastrogeral" + cadastro,
				"DELETE FROM tribobservacao WHERE tipocadastro = 2 AND cadastrogeral" + cadastro,
				"DELETE FROM tribcadastromobiliario WHERE tipocadastro = 2 AND cadastrogeral" + cadastro,
				"DELETE FROM tribcadastrogeral WHERE tipocadastro = 2 AND cadastrogeral" + cadastro,
				"DELETE FROM enderecopessoa WHERE pessoa" + pessoa,
				"DELETE FROM contatopessoa WHERE pessoa" + pessoa,
				"DELETE FROM rhpessoa WHERE pessoa" + pessoa,
				"DELETE FROM pessoa WHERE pessoa" + pessoa,
				"DELETE FROM tribcadastroimobiliariotestada WHERE cadastrogeral = 900191",
				"DELETE FROM tribcadastroimobiliario WHERE cadastrogeral = 900191",
				"DELETE FROM tribcadastrogeral WHERE cadastrogeral = 900191",
				"DELETE FROM triblogradourotestada WHERE idlogradourotestada = 917001",
				"DELETE FROM logradouro WHERE logradouro = 9101 AND descricao = 'DAS PALMEIRAS 917'",
				"DELETE FROM tribnaturezajuridica WHERE idnaturezajuridica = 917001",
				"DELETE FROM pessoa WHERE pessoa = 917001",
				"DELETE FROM cnae WHERE cnae = 917001",
				"DELETE FROM tribconfiguracaoatividade WHERE idconfiguracaoatividade = 917001",
				"DELETE FROM tribeventoredesim WHERE evento = 101 AND descricao LIKE '% 917'",
				"DELETE FROM filarecebimentoredesimprocess WHERE protocolo LIKE 'FilaRedeSimTest-%'",
				"DELETE FROM filarecebimentoredesim WHERE id = 921301",
				"DELETE FROM triburlarquivoredesim WHERE idsolicitacaodoc IN (SELECT id FROM tribsolicitacaodocredesim WHERE protocolo LIKE 'FilaRedeSimTest-%')",
				"DELETE FROM tribsolicitacaodocredesim WHERE protocolo LIKE 'FilaRedeSimTest-%'",
				"DELETE FROM tribhistoricoexigenciaredesim WHERE idsolicitacao = 921301",
				"DELETE FROM tribsolicitacaoredesim WHERE id = 921301");
	}
}
