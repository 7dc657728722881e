/*
 * Runs the portal's geo-processing clients inside its Spring context, against a GeoServer that
 * StandIn starts on a free port. Before each test, apontarStandIn saves the SOAP templates'
 * default URIs and the REST service's URI_FILTRAR and URI_CONSULTAR fields, then points them at
 * the server. After each test, restaurar puts the saved values back, because these beans belong to
 * a context that Spring's test framework caches for other classes with the same configuration.
 * Tests call SrvWebServiceGeo, SrvConsultaGeoRest and FacadeAlteracaoAtividades with messages
 * built by lote and atividade, and check both the answers and the errors for unknown lots and
 * ambiguous filters.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.mockito.Mockito.RETURNS_DEEP_STUBS;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import br.com.ralronex.portalarrecadacao.exception.IntegracaoGeoException;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.StandIn;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.RespostaAtividadePermitidaVo;
import br.com.ralronex.portalarrecadacao.facade.FacadeAlteracaoAtividades;
import br.com.ralronex.portalarrecadacao.facade.FacadeSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvWebServiceGeo;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.ConsultaAtividadeEnvio;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.ConsultaAtividadeEnvioNovoGeo;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.RespostaWSAtividade;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.RetornoConsultaAtividade;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.RespostaWSVisualizar;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.VisualizarLoteEnvio;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioTestadaEntity;
import br.com.ralronex.tributacao.domain.aise.CnaeEntity;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;

import java.util.List;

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
import org.springframework.test.util.AopTestUtils;
import org.springframework.test.util.ReflectionTestUtils;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.ws.client.core.WebServiceTemplate;
import org.springframework.ws.soap.client.SoapFaultClientException;

/**
 * The lot's map (SOAP, SrvWebServiceGeoImpl) and an activity on a lot (REST, SrvConsultaGeoRest), through the
 * portal's context, against the geo service's stand-in (stubs/GeoServer.java) that this test starts on a free
 * port. The stand-in holds lot 900191 (logradouro 9101, nº 120, residential zone) and lot 900192 (logradouro
 * 9102, nº 455, inside the central perimeter), and the activities of CNAE 4721102 (tax code 3), 4520001 (high risk),
 * 6201501 and of CBO 212405 (tax code 1). Each test runs in a transaction, as the facades' commands do: the REST
 * consultation writes its log rows, and the test's own rows are rolled back.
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

	/**
	 * One template per SOAP operation; each is redirected and restored on its own.
	 */
	@Resource
	private WebServiceTemplate webServiceTemplateVisualizarLote;

	@Resource
	private WebServiceTemplate webServiceTemplateAtividadesPermitidas;

	@Resource
	private FacadeAlteracaoAtividades facadeAlteracaoAtividades;

	@Resource
	private FacadeSolicitacaoAlvara facadeSolicitacaoAlvara;

	@Resource
	private DataSource dataSource;

	private String uriLote;
	private String uriAtividadesPermitidas;
	private String uriFiltrar;
	private String uriConsultar;

	@BeforeClass
	public static void iniciarStandIn() throws Exception {
		// startLivre picks a free port, so every URL must come from standIn.url rather than being
		// fixed.
		standIn = StandIn.startLivre("GeoServer.java");
	}

	@AfterClass
	public static void pararStandIn() {
		standIn.stop();
	}

	@Before
	public void apontarStandIn() {
		// The injected bean may be a proxy; the fields must be read and written on the target
		// behind it, which is the object whose code uses them.
		Object rest = AopTestUtils.getTargetObject(srvConsultaGeoRest);
		uriLote = webServiceTemplateVisualizarLote.getDefaultUri();
		uriAtividadesPermitidas = webServiceTemplateAtividadesPermitidas.getDefaultUri();
		// Read before being replaced, so restaurar can put them back.
		uriFiltrar = (String) ReflectionTestUtils.getField(rest, "URI_FILTRAR");
		uriConsultar = (String) ReflectionTestUtils.getField(rest, "URI_CONSULTAR");
		webServiceTemplateVisualizarLote.setDefaultUri(standIn.url("/ws/geo/visualizarlote"));
		webServiceTemplateAtividadesPermitidas.setDefaultUri(standIn.url("/ws/geo/atividadespermitidas"));
		// Instance fields set through reflection; ReflectionTestUtils throws if the name matches
		// no field.
		ReflectionTestUtils.setField(rest, "URI_FILTRAR", standIn.url("/geo/atividades"));
		ReflectionTestUtils.setField(rest, "URI_CONSULTAR", standIn.url("/geo/atividades/consulta"));
	}

	@After
	public void restaurar() {
		// The same target lookup as in apontarStandIn, so the restored values land on the object
		// that was changed.
		Object rest = AopTestUtils.getTargetObject(srvConsultaGeoRest);
		webServiceTemplateVisualizarLote.setDefaultUri(uriLote);
		webServiceTemplateAtividadesPermitidas.setDefaultUri(uriAtividadesPermitidas);
		ReflectionTestUtils.setField(rest, "URI_FILTRAR", uriFiltrar);
		ReflectionTestUtils.setField(rest, "URI_CONSULTAR", uriConsultar);
	}

	/**
	 * Builds the map request from the registry code as text, the street code and the building
	 * number.
	 */
	private static VisualizarLoteEnvio lote(String cadastro, int logradouro, int numero) {
		VisualizarLoteEnvio envio = new VisualizarLoteEnvio();
		envio.setCadastroImobiliario(cadastro);
		envio.setCodigoLogradouro(logradouro);
		envio.setNumeroPredial(numero);
		return envio;
	}

	/**
	 * Builds the activity query; the cnae field carries either a CNAE or a CBO code, as the first
	 * test shows.
	 */
	private static ConsultaAtividadeEnvio atividade(String cadastro, String cnae, int logradouro) {
		ConsultaAtividadeEnvio envio = new ConsultaAtividadeEnvio();
		envio.setCadastroImobiliario(cadastro);
		envio.setCnae(cnae);
		envio.setCodLogradouro(logradouro);
		return envio;
	}

	/** The lot's map comes as a JPEG; the CNAE's activity, found by its code, is judged on the lot, and a CBO's in the shape its callers read. */
	@Test
	public void mapaDoLoteEAtividadeNoLote() throws Exception {
		// The street and number sent match what the server holds for lot 900192; only the first
		// two bytes of the image are checked, not the whole image.
		RespostaWSVisualizar mapa = srvWebServiceGeo.visualizarLote(lote("900192", 9102, 455)).getRespostaWSVisualizar();
		assertEquals((byte) 0xFF, mapa.getImagem()[0]);
		assertEquals((byte) 0xD8, mapa.getImagem()[1]);
		assertEquals("Lote 900192: Avenida Central, 455 - Zona Central", mapa.getMensagem());

		// The same operation answers in two shapes: a CNAE query fills
		// getRetornoConsultaAtividade, whose tax code is an Integer.
		RetornoConsultaAtividade retorno = srvWebServiceGeo.consultaTabelaConfiguracaoCnae(atividade("900191", "4721102", 9101))
				.getRetornoConsultaAtividade();
		assertEquals(Integer.valueOf(3), retorno.getAtividade().getCodigoDeTaxa());
		assertTrue(retorno.isAtividadePermitida());

		// A CBO code sent through the same method fills getRespostaWSAtividade instead, whose tax
		// code is a String.
		RespostaWSAtividade cbo = srvWebServiceGeo.consultaTabelaConfiguracaoCnae(atividade("900191", "212405", 9101)).getRespostaWSAtividade();
		assertTrue(cbo.isAtividadePermitida());
		assertEquals("1", cbo.getCodTaxa());
	}

	/**
	 * A request's CNAE kept in the perimeter (tribcnaeperimetro) on lot 900192, inside the central perimeter: the
	 * perimeter restrictions step's activity with the geo service's message, and the lot's image.
	 */
	@Test
	public void atividadeComRestricaoDePerimetro() throws Exception {
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		// The NOT EXISTS guard lets the insert run against a database that already has this CNAE
		// code without adding a second row.
		jdbc.update("INSERT INTO cnae (cnae, codigo, descricao, graurisco, inativo) SELECT 915901, '4520001', 'REPARAÇÃO 915', 'C', 'N'"
				+ " WHERE NOT EXISTS (SELECT 1 FROM cnae WHERE codigo = '4520001')");
		// The perimeter row takes the CNAE's key whether that row was just inserted or already
		// there; LIMIT 1 keeps it to a single row if several cnae rows share the code.
		jdbc.update("INSERT INTO tribcnaeperimetro (idcnaeperimetro, cnae) SELECT 915901, cnae FROM cnae WHERE codigo = '4520001'"
				+ " AND NOT EXISTS (SELECT 1 FROM tribcnaeperimetro p JOIN cnae c ON c.cnae = p.cnae WHERE c.codigo = '4520001') LIMIT 1");
		// The request is built in memory and carries only what the following lines set.
		SolicitacaoAlvaraEntity solicitacao = new SolicitacaoAlvaraEntity();
		TipoInscricaoAlvaraEntity pessoaJuridica = new TipoInscricaoAlvaraEntity();
		pessoaJuridica.setSigla("N");
		solicitacao.setTipoDeInscricao(pessoaJuridica);
		solicitacao.setNaturezas(List.of(facadeSolicitacaoAlvara.carregaNaturezaInicial()));
		// Deep stubs let the chained getId().getCodigo() return the lot code without building the
		// key objects.
		CadastroImobiliarioEntity lote = mock(CadastroImobiliarioEntity.class, RETURNS_DEEP_STUBS);
		when(lote.getId().getCodigo()).thenReturn(900192L);
		solicitacao.setCadastroImobiliario(lote);
		CadastroImobiliarioTestadaEntity testada = mock(CadastroImobiliarioTestadaEntity.class, RETURNS_DEEP_STUBS);
		// The street code sits at the end of a five-call chain on the frontage; deep stubs answer
		// each intermediate call with a mock, so only the last value needs stubbing.
		when(testada.getId().getLogradouroTestada().getLogradouro().getId().getLogradouro()).thenReturn(9102L);
		// The frontage number is a String.
		when(testada.getNumero()).thenReturn("455");
		solicitacao.setImobiliarioTestada(testada);
		SolicitacaoAlvaraAtividadeEntity atividade = new SolicitacaoAlvaraAtividadeEntity();
		atividade.setCnae(new CnaeEntity());
		atividade.getCnae().setCodigo("4520001");
		solicitacao.setSolicitacaoAlvaraAtividades(List.of(atividade));

		// One activity goes in and one comes back restricted, with the geo service's message and,
		// in the inner answer, the lot's image.
		RespostaAtividadePermitidaVo resposta = facadeAlteracaoAtividades.verificaAtividadesComRestricaoPerimetro(solicitacao);
		assertEquals(1, resposta.getAtividadesComRestricoes().size());
		assertEquals("4520001", resposta.getAtividadesComRestricoes().get(0).getCodigo());
		assertEquals("Atividade de grau de risco C não permitida no Perímetro Central (PC)", resposta.getAtividadesComRestricoes().get(0).getMensagemRestricao());
		assertEquals((byte) 0xFF, resposta.getResposta().getAtividadesPermitidas().getImagem()[0]);
	}

	/** An unknown lot: a SOAP fault for the map, the registry office's e-mail for the consultation. */
	@Test
	public void loteDesconhecido() throws Exception {
		// Each call has its own try block, so all three failure paths are checked even though each
		// call throws.
		try {
			srvWebServiceGeo.visualizarLote(lote("900199", 9101, 120));
			fail("map of an unknown lot");
		} catch (SoapFaultClientException e) {
			// The SOAP fault's message is the fault text the server sent.
			assertEquals("Cadastro imobiliário 900199 não encontrado", e.getMessage());
		}
		try {
			// The SOAP activity query does not pass on the server's text; the caller sees a fixed
			// contact message instead.
			srvWebServiceGeo.consultaTabelaConfiguracaoCnae(atividade("900199", "4721102", 9101));
			fail("activity on an unknown lot");
		} catch (SolicitacaoAlvaraException e) {
			assertEquals("Ocorreu uma falha na consulta do Geo Processamento, entre em contato com a prefeitura no email:alvara@prefeitura.local",
					e.getMessage());
		}
		try {
			// The REST client raises its own exception type, with a message naming the invalid
			// registration.
			srvConsultaGeoRest.getConsultarAtividade(new ConsultaAtividadeEnvioNovoGeo("101", "900199", "9101"));
			fail("activity on an unknown lot");
		} catch (IntegracaoGeoException e) {
			assertEquals("Houve uma falha ao consultar o GEO. Cadastro Imobiliário inválido.", e.getMessage());
		}
	}

	/** The CNAE filter must find exactly one activity. */
	@Test
	public void filtroDeveAcharUmaAtividade() throws Exception {
		// Two filters cover both failure cases: "99" finds no activity and "de" finds several.
		// Only the start of each message is compared.
		for (String filtro : new String[] { "99", "de" }) {
			try {
				srvConsultaGeoRest.getAtividadeGeo(filtro);
				// Reaching this line means the filter was accepted; the filter itself becomes the
				// failure message.
				fail(filtro);
			} catch (IntegracaoGeoException e) {
				assertTrue(e.getMessage(), e.getMessage().startsWith("Erro ao filtrar atividades no GEO - "
						+ (filtro.equals("99") ? "Nenhuma atividade encontrada." : "Busca inválida, mais de um resultado para mesmo CNAE.")));
			}
		}
	}
}
