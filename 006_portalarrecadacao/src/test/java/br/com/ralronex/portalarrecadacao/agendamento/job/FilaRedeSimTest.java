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
 * and columns (issue 21). Rows of their own (ids 9170xx and 9213xx, the geo stand-in's activity 4721102 where the
 * database has no CNAE of it, RedeSim's event 101 where it has none), deleted afterwards.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("classpath:applicationContext.xml")
public class FilaRedeSimTest {

	/** A protocol of this run's own, all digits (the queue compares it with the first integrated one). */
	private static final String PROTOCOLO = "917" + System.currentTimeMillis();

	private static final String PROTOCOLO_DOCUMENTO = "FilaRedeSimTest-" + System.currentTimeMillis();

	private static StandIn geo;

	@Resource
	private DataSource dataSource;

	private JdbcTemplate jdbc;

	/** The seed's ENVIA_INSCRICAO_MUNICIPAL_COM_DADOS_ATUALIZADOS, put back after a test that turns it off. */
	private String enviaInscricao;

	@BeforeClass
	public static void iniciar() throws Exception {
		geo = StandIn.start("GeoServer.java", 8093);
	}

	@AfterClass
	public static void parar() {
		geo.stop();
	}

	@Before
	public void montar() {
		jdbc = new JdbcTemplate(dataSource);
		apagar();
	}

	@After
	public void limpar() {
		if (enviaInscricao != null) {
			jdbc.update("UPDATE tribparametroalvara SET valor = ? WHERE parametro = 'ENVIA_INSCRICAO_MUNICIPAL_COM_DADOS_ATUALIZADOS'", enviaInscricao);
		}
		apagar();
	}

	/**
	 * A company's request (WS02): the request of the first establishment's event is made and waits for its analysis,
	 * while the inscription isn't sent with the register (with it, the seed's, the WS02 goes on to the register: README).
	 */
	@Test
	public void solicitacaoDaEmpresaProcessadaAguardaAnalise() throws Exception {
		enviaInscricao = jdbc.queryForObject("SELECT valor FROM tribparametroalvara WHERE parametro = 'ENVIA_INSCRICAO_MUNICIPAL_COM_DADOS_ATUALIZADOS'", String.class);
		jdbc.update("UPDATE tribparametroalvara SET valor = 'N' WHERE parametro = 'ENVIA_INSCRICAO_MUNICIPAL_COM_DADOS_ATUALIZADOS'");
		executar("INSERT INTO tribeventoredesim (evento, descricao, sigla) SELECT 101, 'INSCRIÇÃO DE PRIMEIRO ESTABELECIMENTO 917', 'IN'"
					+ " WHERE NOT EXISTS (SELECT 1 FROM tribeventoredesim WHERE evento = 101)",
				"INSERT INTO cnae (cnae, codigo, descricao, graurisco, inativo) SELECT 917001, '4721102', 'PADARIA 917', 'B', 'N'"
					+ " WHERE NOT EXISTS (SELECT 1 FROM cnae WHERE codigo = '4721102')",
				"INSERT INTO tribconfiguracaoatividade (idconfiguracaoatividade, idatividade, tipo) SELECT 917001, 917001, 'CNAE' WHERE EXISTS (SELECT 1 FROM cnae WHERE cnae = 917001)",
				"UPDATE cnae SET idconfiguracaoatividade = 917001 WHERE cnae = 917001",
				"INSERT INTO pessoa (pessoa, nome, cnpj_cpf, tipopessoa, inativo) VALUES (917001, 'PROPRIETÁRIO 917', '91700100000190', 'J', 'N')",
				"INSERT INTO tribcadastrogeral (cadastrogeral, tipocadastro, pessoa, numero, exclusaologica) VALUES (917001, 1, 917001, '120', 'N')",
				"INSERT INTO tribcadastroimobiliario (cadastrogeral, tipocadastro) VALUES (917001, 1)",
				"INSERT INTO filarecebimentoredesim (id, tipo, protocolo, request, datarecebimento) VALUES (917001, 'WS02', '" + PROTOCOLO + "', '"
					+ "{\"controle\":{\"nu_identificador_orgao\":1},\"dados_solicitacao\":{\"id\":917001,\"co_protocolo_redesim\":\"" + PROTOCOLO + "\","
					+ "\"co_tipo_entidade_registro\":3,\"solicitante\":{\"nu_cpf\":\"52998224725\",\"ds_nome\":\"SOLICITANTE 917\"},"
					+ "\"empresa\":{\"nu_cnpj\":\"91700100000108\",\"ds_nome_empresarial\":\"PADARIA 917 LTDA\",\"co_enquadramento\":1,"
					+ "\"endereco\":{\"ds_endereco\":\"DAS PALMEIRAS\",\"nu_numero\":\"120\",\"natureza_imovel\":{\"co_tipo_natureza\":\"2\",\"nu_inscricao\":\"917001\"}},"
					+ "\"atividades\":[{\"co_cnae\":\"4721-1/02\",\"is_atividade_principal\":true}]},\"eventos_redesim\":[{\"co_evento\":101}]}}', now())");

		new JobProcessaFilaRecebimentoRedeSim().execute(null);

		Map<String, Object> fila = jdbc.queryForMap("SELECT situacao, observacao FROM filarecebimentoredesimprocess WHERE protocolo = ?", PROTOCOLO);
		assertEquals(String.valueOf(fila.get("observacao")), "PROCESSADO", fila.get("situacao"));
		Map<String, Object> solicitacao = jdbc.queryForMap("SELECT r.tipo, r.situacao, s.cpfcnpj, s.graurisco FROM tribsolicitacaoredesim r"
				+ " JOIN tribsolicitacaoredesimalvara a ON a.solicitacaoredesim = r.id JOIN tribsolicitacaoalvara s ON s.solicitacaoalvara = a.solicitacaoalvara"
				+ " WHERE r.protocolo = ?", PROTOCOLO);
		assertEquals("S", solicitacao.get("tipo"));
		assertEquals("AS", solicitacao.get("situacao"));
		assertEquals("91700100000108", solicitacao.get("cpfcnpj"));
		assertEquals("B", solicitacao.get("graurisco"));
	}

	/**
	 * A document request (WS04) of a real size, longer than a plain string column: stored whole with its request, which
	 * moves to analysis. The request's business is rural, so no register is generated from it.
	 */
	@Test
	public void documentoLongoGuardadoPelaFila() throws Exception {
		String empresa = "{\"controle\":{\"nu_identificador_orgao\":1},\"dados_solicitacao\":{\"id\":921301,\"co_protocolo_redesim\":\"" + PROTOCOLO_DOCUMENTO + "\","
				+ "\"co_tipo_entidade_registro\":3,\"empresa\":{\"nu_cnpj\":\"92130100000190\",\"ds_nome_empresarial\":\"SITIO FILAREDESIMTEST\","
				+ "\"co_enquadramento\":2,\"endereco\":{\"natureza_imovel\":{\"co_tipo_natureza\":\"1\"}}},\"eventos_redesim\":[],\"arquivos_entidade_registro\":[]}}";
		String documento = "{\"controle\":{\"ds_orgao\":\"JUNTA COMERCIAL\",\"nu_identificador_orgao\":1},\"dados_solicitacao_documento\":{"
				+ "\"co_protocolo_redesim\":\"" + PROTOCOLO_DOCUMENTO + "\",\"dt_solicitacao\":\"2026-12-16\",\"co_tipo_modelo_documento\":1,"
				+ "\"empresa\":{\"nu_cnpj\":\"92130100000190\",\"ds_nome_empresarial\":\"SITIO FILAREDESIMTEST\"},"
				+ "\"atividades\":[{\"co_cnae\":\"0115-6/00\",\"is_atividade_principal\":true,\"is_exerce_no_endereco\":true}],"
				+ "\"anexos\":[{\"ds_url_servico\":\"http://127.0.0.1:8095/arquivos/921301\"}]}}";
		jdbc.update("INSERT INTO tribsolicitacaoredesim (id, protocolo, tipo, situacao, ativo, resposta, indeferido, datasolicitacao, arquivodadosempresa)"
				+ " VALUES (921301, ?, 'S', 'AS', true, 'N', 'N', now(), ?)", PROTOCOLO_DOCUMENTO, empresa);
		jdbc.update("INSERT INTO filarecebimentoredesim (id, tipo, protocolo, request, datarecebimento) VALUES (921301, 'WS04', ?, ?, now())", PROTOCOLO_DOCUMENTO, documento);

		new JobProcessaFilaRecebimentoRedeSim().execute(null);

		Map<String, Object> processado = jdbc.queryForMap("SELECT situacao, observacao FROM filarecebimentoredesimprocess WHERE protocolo = ?", PROTOCOLO_DOCUMENTO);
		assertEquals(processado.toString(), "PROCESSADO", processado.get("situacao"));
		String guardado = jdbc.queryForObject("SELECT arquivosolicitacao FROM tribsolicitacaodocredesim WHERE protocolo = ?", String.class, PROTOCOLO_DOCUMENTO);
		assertTrue(guardado, guardado.length() > 255 && guardado.contains("arquivos/921301"));
		assertEquals("AN", jdbc.queryForObject("SELECT situacao FROM tribsolicitacaoredesim WHERE id = 921301", String.class));
	}

	private void executar(String... sqls) {
		for (String sql : sqls) {
			jdbc.update(sql);
		}
	}

	private void apagar() {
		String redeSim = "(SELECT id FROM tribsolicitacaoredesim WHERE protocolo = '" + PROTOCOLO + "')";
		String solicitacoes = jdbc.queryForList("SELECT solicitacaoalvara FROM tribsolicitacaoredesimalvara WHERE solicitacaoredesim IN " + redeSim, Long.class)
				.stream().map(String::valueOf).reduce("(0", (lista, id) -> lista + ", " + id) + ")";
		executar("DELETE FROM filarecebimentoredesimprocess WHERE protocolo = '" + PROTOCOLO + "'",
				"DELETE FROM filarecebimentoredesim WHERE id = 917001 OR protocolo = '" + PROTOCOLO + "'",
				"DELETE FROM tribhistoricoexigenciaredesim WHERE idsolicitacao IN " + redeSim,
				"DELETE FROM tribsolicitacaoredesimevento WHERE idsolicitacaoredesim IN " + redeSim,
				"DELETE FROM tribsolicitacaoredesimalvara WHERE solicitacaoredesim IN " + redeSim,
				"DELETE FROM tribsolicitacaoredesim WHERE protocolo = '" + PROTOCOLO + "'",
				"DELETE FROM tribclassificacaotipoinscricao WHERE idsolicitacaoalvara IN " + solicitacoes,
				"DELETE FROM tribsolicitacaoalvaraatividade WHERE solicitacaoalvara IN " + solicitacoes,
				"DELETE FROM tribsolicitacaoalvaranatureza WHERE solicitacaoalvara IN " + solicitacoes,
				"DELETE FROM tribsolicitacaoalvara WHERE solicitacaoalvara IN " + solicitacoes,
				"DELETE FROM tribcadastroimobiliario WHERE cadastrogeral = 917001",
				"DELETE FROM tribcadastrogeral WHERE cadastrogeral = 917001",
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
