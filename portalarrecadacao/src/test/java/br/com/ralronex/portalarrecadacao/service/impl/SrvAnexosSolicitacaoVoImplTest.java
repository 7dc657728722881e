/*
 * Checks that attachments come back byte for byte from SrvAnexosSolicitacaoVo and that the
 * document server's not-found answer surfaces as a SolicitacaoAlvaraRedeSimException. The
 * DocumentServer is started once through StandIn before any test and stopped after all of them.
 * Each test stores content with guardar, which POSTs it and returns the url from the JSON reply,
 * and then hands that url and TOKEN to getDocumentoAnexo.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import br.com.ralronex.portalarrecadacao.StandIn;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraRedeSimException;
import br.com.ralronex.portalarrecadacao.service.SrvAnexosSolicitacaoVo;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.annotation.Resource;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;

/**
 * A request's attachments read back through the portal's own service from the files kept by
 * stubs/DocumentServer.java (port 8095, started by the test where it isn't running).
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("classpath:applicationContext.xml")
public class SrvAnexosSolicitacaoVoImplTest {

	/**
	 * Sent with every getDocumentoAnexo call; both tests use the same value.
	 */
	private static final String TOKEN = "portal-solicitacao";

	private static StandIn documentos;

	@Resource
	private SrvAnexosSolicitacaoVo srvAnexosSolicitacaoVo;

	@BeforeClass
	public static void iniciar() throws Exception {
		// Static because JUnit requires @BeforeClass methods to be static; guardar is static for
		// the same reason, since it reads this handle.
		documentos = StandIn.start("DocumentServer.java", 8095);
	}

	@AfterClass
	public static void parar() {
		documentos.stop();
	}

	@Test
	public void anexoGuardadoVoltaComoFoiEnviado() throws Exception {
		byte[] pdf = "%PDF-1.4 SrvAnexosSolicitacaoVoImplTest".getBytes(StandardCharsets.ISO_8859_1);
		// UTF-8 turns the á into two bytes, so decoding to text and encoding back in another
		// charset anywhere along the way would change the array and fail the comparison.
		byte[] texto = "alvará de SrvAnexosSolicitacaoVoImplTest".getBytes(StandardCharsets.UTF_8);

		assertArrayEquals(pdf, srvAnexosSolicitacaoVo.getDocumentoAnexo(guardar(pdf, "application/pdf"), TOKEN));
		assertArrayEquals(texto, srvAnexosSolicitacaoVo.getDocumentoAnexo(guardar(texto, "text/plain"), TOKEN));
	}

	/** A 4xx answer's errors become the exception's message. */
	@Test
	public void anexoQueOServicoNaoTemDaOErroDele() throws Exception {
		try {
			srvAnexosSolicitacaoVo.getDocumentoAnexo(documentos.url("/arquivos/999999999"), TOKEN);
			fail("an unknown file was handed back");
		} catch (SolicitacaoAlvaraRedeSimException e) {
			// The whole text is compared, so it must match the document server's error wording
			// exactly.
			assertEquals("9004 - Valor inválido - arquivo 999999999 não encontrado", e.getMessage());
		}
	}

	/** Keeps a file in the document service, as the files of a request are kept there, and gives its url. */
	private static String guardar(byte[] conteudo, String tipo) throws Exception {
		HttpURLConnection conexao = (HttpURLConnection) new URL(documentos.url("/arquivos")).openConnection();
		conexao.setRequestMethod("POST");
		conexao.setDoOutput(true);
		conexao.setRequestProperty("Content-Type", tipo);
		try (OutputStream out = conexao.getOutputStream()) {
			out.write(conteudo);
		}
		// HttpURLConnection.getInputStream throws an IOException on a 4xx or 5xx reply, so a
		// refused upload fails the calling test instead of returning a url.
		return new JSONObject(new String(conexao.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getString("url");
	}
}
