package br.com.ralronex.portalarrecadacao.agendamento.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;

/**
 * A RedeSim document request (WS04) of a real size, longer than a plain string column, goes through the receiving
 * queue's job on the portal's context and database: stored whole with its request, which moves to analysis. The
 * request's business is rural, so no register is generated from it. Rows of its own (ids 9213xx), deleted afterwards.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("classpath:applicationContext.xml")
public class FilaRedeSimDocumentoTest {

	private static final String PROTOCOLO = "FilaRedeSimDocumentoTest-" + System.currentTimeMillis();

	@Resource
	private DataSource dataSource;

	private JdbcTemplate jdbc;

	@Before
	public void montar() {
		jdbc = new JdbcTemplate(dataSource);
		apagar();
		String empresa = "{\"controle\":{\"nu_identificador_orgao\":1},\"dados_solicitacao\":{\"id\":921301,\"co_protocolo_redesim\":\"" + PROTOCOLO + "\","
				+ "\"co_tipo_entidade_registro\":3,\"empresa\":{\"nu_cnpj\":\"92130100000190\",\"ds_nome_empresarial\":\"SITIO FILAREDESIMDOCUMENTOTEST\","
				+ "\"co_enquadramento\":2,\"endereco\":{\"natureza_imovel\":{\"co_tipo_natureza\":\"1\"}}},\"eventos_redesim\":[],\"arquivos_entidade_registro\":[]}}";
		String documento = "{\"controle\":{\"ds_orgao\":\"JUNTA COMERCIAL\",\"nu_identificador_orgao\":1},\"dados_solicitacao_documento\":{"
				+ "\"co_protocolo_redesim\":\"" + PROTOCOLO + "\",\"dt_solicitacao\":\"2026-12-16\",\"co_tipo_modelo_documento\":1,"
				+ "\"empresa\":{\"nu_cnpj\":\"92130100000190\",\"ds_nome_empresarial\":\"SITIO FILAREDESIMDOCUMENTOTEST\"},"
				+ "\"atividades\":[{\"co_cnae\":\"0115-6/00\",\"is_atividade_principal\":true,\"is_exerce_no_endereco\":true}],"
				+ "\"anexos\":[{\"ds_url_servico\":\"http://127.0.0.1:8095/arquivos/921301\"}]}}";
		jdbc.update("INSERT INTO tribsolicitacaoredesim (id, protocolo, tipo, situacao, ativo, resposta, indeferido, datasolicitacao, arquivodadosempresa)"
				+ " VALUES (921301, ?, 'S', 'AS', true, 'N', 'N', now(), ?)", PROTOCOLO, empresa);
		jdbc.update("INSERT INTO filarecebimentoredesim (id, tipo, protocolo, request, datarecebimento) VALUES (921301, 'WS04', ?, ?, now())", PROTOCOLO, documento);
	}

	@After
	public void limpar() {
		apagar();
	}

	@Test
	public void documentoLongoGuardadoPelaFila() throws Exception {
		new JobProcessaFilaRecebimentoRedeSim().execute(null);

		Map<String, Object> processado = jdbc.queryForMap("SELECT situacao, observacao FROM filarecebimentoredesimprocess WHERE protocolo = ?", PROTOCOLO);
		assertEquals(processado.toString(), "PROCESSADO", processado.get("situacao"));
		String guardado = jdbc.queryForObject("SELECT arquivosolicitacao FROM tribsolicitacaodocredesim WHERE protocolo = ?", String.class, PROTOCOLO);
		assertTrue(guardado, guardado.length() > 255 && guardado.contains("arquivos/921301"));
		assertEquals("AN", jdbc.queryForObject("SELECT situacao FROM tribsolicitacaoredesim WHERE id = 921301", String.class));
	}

	private void apagar() {
		for (String sql : new String[] { "DELETE FROM filarecebimentoredesimprocess WHERE protocolo LIKE 'FilaRedeSimDocumentoTest-%'",
				"DELETE FROM filarecebimentoredesim WHERE id = 921301",
				"DELETE FROM triburlarquivoredesim WHERE idsolicitacaodoc IN (SELECT id FROM tribsolicitacaodocredesim WHERE protocolo LIKE 'FilaRedeSimDocumentoTest-%')",
				"DELETE FROM tribsolicitacaodocredesim WHERE protocolo LIKE 'FilaRedeSimDocumentoTest-%'",
				"DELETE FROM tribhistoricoexigenciaredesim WHERE idsolicitacao = 921301",
				"DELETE FROM tribsolicitacaoredesim WHERE id = 921301" }) {
			jdbc.update(sql);
		}
	}
}
