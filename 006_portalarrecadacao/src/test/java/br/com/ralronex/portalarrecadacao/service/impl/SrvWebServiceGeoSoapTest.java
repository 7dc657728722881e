package br.com.ralronex.portalarrecadacao.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.com.ralronex.portalarrecadacao.exception.IntegracaoGeoException;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.StandIn;
import br.com.ralronex.portalarrecadacao.service.SrvWebServiceGeo;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.ConsultaAtividadeEnvio;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.ConsultaAtividadeEnvioNovoGeo;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.RetornoConsultaAtividade;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.RespostaWSVisualizar;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.VisualizarLoteEnvio;

import javax.annotation.Resource;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.util.AopTestUtils;
import org.springframework.test.util.ReflectionTestUtils;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.ws.client.core.WebServiceTemplate;
import org.springframework.ws.soap.client.SoapFaultClientException;

/**
 * The lot's map (SOAP, SrvWebServiceGeoImpl) and an activity on a lot (REST, SrvConsultaGeoRest), through the
 * portal's context, against the geo service's stand-in (stubs/GeoServer.java) that this test starts on a free
 * port. The stand-in holds lot 900191 (logradouro 9101, nº 120, residential zone) and lot 900192 (logradouro
 * 9102, nº 455), and the activities of CNAE 4721102 (tax code 3), 4520001 and 6201501. Each test runs in
 * a transaction, as the facades' commands do: the REST consultation writes its log rows.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("classpath:applicationContext.xml")
@Transactional
public class SrvWebServiceGeoSoapTest {

	private static StandIn standIn;

	@Resource
	private SrvWebServiceGeo srvWebServiceGeo;

	@Resource
	private SrvConsultaGeoRest srvConsultaGeoRest;

	@Resource
	private WebServiceTemplate webServiceTemplateVisualizarLote;

	private String uriLote;
	private String uriFiltrar;
	private String uriConsultar;

	@BeforeClass
	public static void iniciarStandIn() throws Exception {
		standIn = StandIn.startLivre("GeoServer.java");
	}

	@AfterClass
	public static void pararStandIn() {
		standIn.stop();
	}

	@Before
	public void apontarStandIn() {
		Object rest = AopTestUtils.getTargetObject(srvConsultaGeoRest);
		uriLote = webServiceTemplateVisualizarLote.getDefaultUri();
		uriFiltrar = (String) ReflectionTestUtils.getField(rest, "URI_FILTRAR");
		uriConsultar = (String) ReflectionTestUtils.getField(rest, "URI_CONSULTAR");
		webServiceTemplateVisualizarLote.setDefaultUri(standIn.url("/ws/geo/visualizarlote"));
		ReflectionTestUtils.setField(rest, "URI_FILTRAR", standIn.url("/geo/atividades"));
		ReflectionTestUtils.setField(rest, "URI_CONSULTAR", standIn.url("/geo/atividades/consulta"));
	}

	@After
	public void restaurar() {
		Object rest = AopTestUtils.getTargetObject(srvConsultaGeoRest);
		webServiceTemplateVisualizarLote.setDefaultUri(uriLote);
		ReflectionTestUtils.setField(rest, "URI_FILTRAR", uriFiltrar);
		ReflectionTestUtils.setField(rest, "URI_CONSULTAR", uriConsultar);
	}

	private static VisualizarLoteEnvio lote(String cadastro, int logradouro, int numero) {
		VisualizarLoteEnvio envio = new VisualizarLoteEnvio();
		envio.setCadastroImobiliario(cadastro);
		envio.setCodigoLogradouro(logradouro);
		envio.setNumeroPredial(numero);
		return envio;
	}

	private static ConsultaAtividadeEnvio atividade(String cadastro, String cnae, int logradouro) {
		ConsultaAtividadeEnvio envio = new ConsultaAtividadeEnvio();
		envio.setCadastroImobiliario(cadastro);
		envio.setCnae(cnae);
		envio.setCodLogradouro(logradouro);
		return envio;
	}

	/** The lot's map comes as a JPEG; the CNAE's activity, found by its code, is judged on the lot. */
	@Test
	public void mapaDoLoteEAtividadeNoLote() throws Exception {
		RespostaWSVisualizar mapa = srvWebServiceGeo.visualizarLote(lote("900192", 9102, 455)).getRespostaWSVisualizar();
		assertEquals((byte) 0xFF, mapa.getImagem()[0]);
		assertEquals((byte) 0xD8, mapa.getImagem()[1]);
		assertEquals("Lote 900192: Avenida Central, 455 - Zona Central", mapa.getMensagem());

		RetornoConsultaAtividade retorno = srvWebServiceGeo.consultaTabelaConfiguracaoCnae(atividade("900191", "4721102", 9101))
				.getRetornoConsultaAtividade();
		assertEquals(Integer.valueOf(3), retorno.getAtividade().getCodigoDeTaxa());
		assertTrue(retorno.isAtividadePermitida());
	}

	/** An unknown lot: a SOAP fault for the map, the registry office's e-mail for the consultation. */
	@Test
	public void loteDesconhecido() throws Exception {
		try {
			srvWebServiceGeo.visualizarLote(lote("900199", 9101, 120));
			fail("map of an unknown lot");
		} catch (SoapFaultClientException e) {
			assertEquals("Cadastro imobiliário 900199 não encontrado", e.getMessage());
		}
		try {
			srvWebServiceGeo.consultaTabelaConfiguracaoCnae(atividade("900199", "4721102", 9101));
			fail("activity on an unknown lot");
		} catch (SolicitacaoAlvaraException e) {
			assertEquals("Ocorreu uma falha na consulta do Geo Processamento, entre em contato com a prefeitura no email:alvara@prefeitura.local",
					e.getMessage());
		}
		try {
			srvConsultaGeoRest.getConsultarAtividade(new ConsultaAtividadeEnvioNovoGeo("101", "900199", "9101"));
			fail("activity on an unknown lot");
		} catch (IntegracaoGeoException e) {
			assertEquals("Houve uma falha ao consultar o GEO. Cadastro Imobiliário inválido.", e.getMessage());
		}
	}

	/** The CNAE filter must find exactly one activity. */
	@Test
	public void filtroDeveAcharUmaAtividade() throws Exception {
		for (String filtro : new String[] { "99", "de" }) {
			try {
				srvConsultaGeoRest.getAtividadeGeo(filtro);
				fail(filtro);
			} catch (IntegracaoGeoException e) {
				assertTrue(e.getMessage(), e.getMessage().startsWith("Erro ao filtrar atividades no GEO - "
						+ (filtro.equals("99") ? "Nenhuma atividade encontrada." : "Busca inválida, mais de um resultado para mesmo CNAE.")));
			}
		}
	}
}
