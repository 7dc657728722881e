package br.com.ralronex.portalarrecadacao.agendamento.job;

import static org.junit.Assert.assertEquals;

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
 * A company's request from RedeSim (WS02) in the receiving queue, processed by the queue's job on the portal's
 * context with the seed's settings (issue 21): the request of the first establishment's event is made and waits
 * for its analysis. Rows of its own (ids 9170xx, the geo stand-in's activity 4721102 where the database has no
 * CNAE of it, RedeSim's event 101 where it has none), deleted afterwards.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("classpath:applicationContext.xml")
public class FilaRedeSimSolicitacaoEmpresaTest {

	/** A protocol of this run's own, all digits (the queue compares it with the first integrated one). */
	private static final String PROTOCOLO = "917" + System.currentTimeMillis();

	private static StandIn geo;

	@Resource
	private DataSource dataSource;

	private JdbcTemplate jdbc;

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
	}

	@After
	public void limpar() {
		apagar();
	}

	@Test
	public void solicitacaoDaEmpresaProcessadaAguardaAnalise() throws Exception {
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
				"DELETE FROM tribeventoredesim WHERE evento = 101 AND descricao LIKE '% 917'");
	}
}
