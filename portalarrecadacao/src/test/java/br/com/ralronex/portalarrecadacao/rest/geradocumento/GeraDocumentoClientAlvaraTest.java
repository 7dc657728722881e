package br.com.ralronex.portalarrecadacao.rest.geradocumento;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.com.ralronex.portalarrecadacao.StandIn;
import br.com.ralronex.portalarrecadacao.common.CommonGeraDocumento;
import br.com.ralronex.portalarrecadacao.common.CommonGeraNumeroDocumento;
import br.com.ralronex.portalarrecadacao.exception.GeraDocumentoClienteAlvaraExcetion;
import br.com.ralronex.portalarrecadacao.service.SrvAnexosSolicitacaoVo;

import java.nio.charset.StandardCharsets;
import java.util.Date;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;

/**
 * Documents numbered, generated and printed by stubs/DocumentServer.java (port 8095, started by the
 * test where it isn't running, on the context's database, where it keeps them) through the portal's own
 * client, at the urls of portal.properties.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("classpath:applicationContext.xml")
public class GeraDocumentoClientAlvaraTest {

	/** A year of this test's own, in which the document service numbers only this test's documents. */
	private static final long EXERCICIO = 1901;
	private static final String CHAVE = "GeraDocumentoClientAlvaraTest";

	private static StandIn documentos;

	@Resource(name = "urlImprimirDocumento")
	private String urlImprimirDocumento;

	@Resource
	private SrvAnexosSolicitacaoVo srvAnexosSolicitacaoVo;

	@Resource
	private DataSource dataSource;

	/** The alvará's document type (8) is made here only where the database has none, and then deleted. */
	private boolean tipoDocumentoCriado;

	@Before
	public void iniciar() throws Exception {
		if (documentos == null) {
			documentos = StandIn.start("DocumentServer.java", 8095, dataSource);
		}
		tipoDocumentoCriado = new JdbcTemplate(dataSource).update("INSERT INTO tribdocumentotipo (tipodocumento, descricao)"
				+ " VALUES (8, 'Alvará de Localização') ON CONFLICT DO NOTHING") == 1;
	}

	@After
	public void apagar() {
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		jdbc.update("DELETE FROM tribdocumento WHERE exercicio = ? AND tipodocumento = 8", EXERCICIO);
		if (tipoDocumentoCriado) {
			jdbc.update("DELETE FROM tribdocumentotipo WHERE tipodocumento = 8");
		}
	}

	@AfterClass
	public static void parar() {
		documentos.stop();
	}

	/** The next number, then a document generated without one and another with its own, kept and read back as PDFs. */
	@Test
	public void documentoNumeradoGeradoEImpresso() throws Exception {
		GeraDocumentoClientAlvara cliente = new GeraDocumentoClientAlvara();
		long proximo = cliente.doGet(CommonGeraNumeroDocumento.class, CHAVE, 1L, EXERCICIO).getDocumento();

		CommonGeraDocumento semNumero = cliente.doPost(CommonGeraDocumento.class, envio("Empresa Um Ltda", null), CHAVE);
		CommonGeraDocumento comNumero = cliente.doPost(CommonGeraDocumento.class, envio("Empresa Dois Ltda", (int) proximo + 50), CHAVE);

		assertEquals(proximo + 1, semNumero.getDocumento().longValue());
		assertEquals(proximo + 50, comNumero.getDocumento().longValue());
		assertFalse(semNumero.getCodigoValidacao().equals(comNumero.getCodigoValidacao()));
		assertTrue(impresso(semNumero).contains("(Requerente: Empresa Um Ltda)"));
		assertTrue(impresso(comNumero).contains("(CodigoValidacao: " + comNumero.getCodigoValidacao() + ")"));
		assertEquals(Long.valueOf(proximo + 51), cliente.doGet(CommonGeraNumeroDocumento.class, CHAVE, 1L, EXERCICIO).getDocumento());
	}

	/** Any answer but 200 comes as the client's exception, with the status and the body. */
	@Test
	public void geracaoSemChaveDoUsuarioERecusada() throws Exception {
		try {
			new GeraDocumentoClientAlvara().doPost(CommonGeraDocumento.class, envio("Empresa Tres Ltda", null), null);
			fail("a document was generated without the user's key");
		} catch (GeraDocumentoClienteAlvaraExcetion e) {
			assertTrue(e.getMessage(), e.getMessage().contains("[401]") && e.getMessage().contains("uid"));
		}
	}

	private static EnvioGeraDocumento envio(String requerente, Integer numero) {
		CommonGeraDocumento documento = new CommonGeraDocumento();
		documento.setRequerente(requerente);
		documento.setCnpjCpf("12345678000190");
		documento.setDataEmissao(new Date());
		EnvioGeraDocumento envio = new EnvioGeraDocumento();
		envio.setClassName(EnvioGeraDocumento.CLASS_NAME_ENVIO);
		envio.setEntidade(1);
		envio.setExercicio((int) EXERCICIO);
		envio.setTipoDocumento(EnvioGeraDocumento.TIPO_DOCUMENTO_ALVARA_LOCALIZACAO);
		envio.setDocumento(numero);
		envio.setDocumentoJson(documento.formatJson());
		return envio;
	}

	private String impresso(CommonGeraDocumento documento) throws Exception {
		String url = urlImprimirDocumento + "uid=" + CHAVE + "&value=" + documento.getDocumento() + "&valuetipo=" + documento.getTipoDocumento()
				+ "&valueexercicio=" + documento.getExercicio();
		String pdf = new String(srvAnexosSolicitacaoVo.getDocumentoAnexo(url, "-"), StandardCharsets.ISO_8859_1);
		assertTrue(pdf.startsWith("%PDF-"));
		return pdf;
	}
}
