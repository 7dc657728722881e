/*
 * Exercises the report controllers and two report templates against the portal's Spring context
 * and a database seeded with one linked set of rows. Those rows are a place, an address, a
 * company, real-estate and business registrations, a permit request with its nature and activity,
 * a laudo and a renewal history entry, all keyed by ID. montar seeds them after clearing any
 * leftovers and installs a Mockito FacesContext through reflection; limpar reverses both. Each
 * test fills a controller's filter and calls filtrar or its print action. It then checks the
 * result list, the validation details returned by mensagens, or the text texto extracts from the
 * produced PDF. Controllers that need the session's EntidadeController get it injected by
 * controlador.
 */
package br.com.ralronex.portalarrecadacao.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.atLeast;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import br.com.ralronex.portalarrecadacao.domain.vo.QuantidadeConsultaSolicitacaoVo;
import br.com.ralronex.portalarrecadacao.dto.DispensaAmbientalDTO;
import br.com.ralronex.portalarrecadacao.enumerator.TipoPesquisaDispensaAmbientalEnum;
import br.com.ralronex.portalarrecadacao.facade.FacadeRelatorios;
import br.com.ralronex.portalarrecadacao.domain.vod.DispensaAmbientalVO;
import br.com.ralronex.report.DataSet;
import br.com.ralronex.report.Parameter;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.TipoLaudoEntity;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.sql.DataSource;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.primefaces.model.StreamedContent;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.util.ReflectionTestUtils;
import org.springframework.web.context.WebApplicationContext;

/**
 * The report screens through their controllers on the portal's own context, and the two templates printed by other
 * screens through FacadeRelatorios: each PDF is read back as text. The rows are this test's own (ids 912001, a
 * request 912001/2020 of March 2020); the controllers' messages are read from a stand-in FacesContext.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("classpath:applicationContext.xml")
public class RelatoriosTest {

	/**
	 * Single id used as the key of the seeded rows and as the request number, so reports can be
	 * filtered to this test's data and limparLinhas can find all of it.
	 */
	private static final long ID = 912001L;

	@Resource
	private WebApplicationContext context;

	@Resource
	private DataSource dataSource;

	@Resource
	private FacadeRelatorios facadeRelatorios;

	private JdbcTemplate jdbc;

	/**
	 * Mock installed as the current FacesContext for each test; mensagens reads the calls recorded
	 * on it and then resets them.
	 */
	private FacesContext faces;

	@Before
	public void montar() throws Exception {
		jdbc = new JdbcTemplate(dataSource);
		// Deletes rows an earlier aborted run may have left, since every insert below uses the
		// same fixed ID.
		limparLinhas();
		jdbc.update("INSERT INTO pais (pais, descricao) VALUES (?, 'PAIS RELATORIOSTEST')", ID);
		jdbc.update("INSERT INTO unidadefederacao (pais, unidadefederacao, descricao) VALUES (?, 'RT', 'UF RELATORIOSTEST')", ID);
		jdbc.update("INSERT INTO cidade (cidade, descricao, pais, unidadefederacao) VALUES (?, 'CIDADE RELATORIOSTEST', ?, 'RT')", ID, ID);
		jdbc.update("INSERT INTO tipologradouro (tipologradouro, descricao, sigla) VALUES (?, 'RUA', 'R')", ID);
		jdbc.update("INSERT INTO logradouro (logradouro, cidade, descricao, tipologradouro) VALUES (?, ?, 'DOS RELATORIOS', ?)", ID, ID, ID);
		jdbc.update("INSERT INTO bairro (bairro, cidade, descricao) VALUES (?, ?, 'BAIRRO RELATORIOSTEST')", ID, ID);
		jdbc.update("INSERT INTO pessoa (pessoa, nome, cnpj_cpf) VALUES (?, 'RELATORIOSTEST LTDA', '11222333000181')", ID);
		// Two tribcadastrogeral rows share the code, one with tipocadastro 1 and one with 2, and
		// back the imobiliário and mobiliário rows below.
		for (long tipo = 1; tipo <= 2; tipo++) {
			jdbc.update("INSERT INTO tribcadastrogeral (cadastrogeral, tipocadastro, cidade, logradouro, bairro, numero, pessoa) VALUES (?, ?, ?, ?, ?, '77', ?)",
					ID, tipo, ID, ID, ID, ID);
		}
		jdbc.update("INSERT INTO tribcadastroimobiliario (cadastrogeral, tipocadastro, setor_descr, quadra_descr, lote_descr) VALUES (?, 1, 'ZRT', 'QRT', 'LRT')", ID);
		// The mobiliário row points back at the imobiliário row and carries ID as numeroalvara,
		// which alvarasEmitidos expects to find.
		jdbc.update("INSERT INTO tribcadastromobiliario (cadastrogeral, tipocadastro, atividadeprincipal, numeroalvara, cadastrogeralimobiliario, tipocadastroimobiliario) "
				+ "VALUES (?, 2, 'ATIVIDADE RELATORIOSTEST', ?, ?, 1)", ID, ID, ID);
		// These two ids come from rows already in the database, looked up by sigla and codigo, so
		// they are neither inserted nor deleted here; queryForObject throws if either row is
		// missing.
		Long tipoPj = jdbc.queryForObject("SELECT idtipoinscricaoalvara FROM tribtipoinscricaoalvara WHERE sigla = 'N'", Long.class);
		Long inicial = jdbc.queryForObject("SELECT naturezasolicitacao FROM tribnaturezasolicitacaoalvara WHERE codigo = 'IN'", Long.class);
		jdbc.update("INSERT INTO tribtipolaudo (idtipolaudo, ativo, codigo, descricao) VALUES (?, 'S', 'BO', 'Laudo RelatoriosTest')", ID);
		// Request ID/2020 is dated 2020-03-10, finalized, with the company's CNPJ and a CPF in
		// cpfcnpjconsulta; the March date is what the period filters and the month column of the
		// quantity report match.
		jdbc.update("INSERT INTO tribsolicitacaoalvara (solicitacaoalvara, numerosolicitacao, exercicio, datasolicitacao, dataconsultaprevia, nomerazaosocial, "
				+ "cpfcnpj, cpfcnpjconsulta, graurisco, numeroalvara, tipodeinscricao, cadastrogeralimobiliario, tipocadastroimobiliario, "
				+ "cadastrogeralmobiliario, tipocadastromobiliario, finalizado) VALUES (?, ?, 2020, '2020-03-10', '2020-03-05', 'RELATORIOSTEST LTDA', "
				+ "'11222333000181', '52998224725', 'A', ?, ?, ?, 1, ?, 2, 'S')", ID, ID, ID, tipoPj, ID, ID);
		jdbc.update("INSERT INTO tribsolicitacaoalvaranatureza (solicitacaoalvara, naturezasolicitacao) VALUES (?, ?)", ID, inicial);
		jdbc.update("INSERT INTO cnae (cnae, codigo, descricao) VALUES (?, '0111301', 'CNAE RELATORIOSTEST')", ID);
		jdbc.update("INSERT INTO tribsolicitacaoalvaraatividade (idsolicitacaoatividade, cnae, solicitacaoalvara, principal) VALUES (?, ?, ?, 'S')", ID, ID, ID);
		// The laudo's validity of 2020-03-31 is the date the validity filters in the laudo tests
		// fall around.
		jdbc.update("INSERT INTO triblaudoalvara (idlaudoalvara, idsolicitacaoalvara, tipolaudo, status, vistoriar, vistoriadofiscalizacao, datavalidade) "
				+ "VALUES (?, ?, ?, 'LD', 'S', false, '2020-03-31')", ID, ID, ID);
		jdbc.update("INSERT INTO tribhistoricorenovacaoalvara (historicorenovacao, datainclusao, descricao, solicitacaoalvara, usuario, laudoalvara) "
				+ "VALUES (?, '2020-03-20', 'Renovação RelatoriosTest', ?, 'MASTER', ?)", ID, ID, ID);
		// A new mock for each test, so messages recorded in one test cannot leak into another.
		faces = mock(FacesContext.class);
		definirFacesContext(faces);
	}

	@After
	public void limpar() throws Exception {
		// Clears the current instance before the rows are deleted, leaving the thread without the
		// mock.
		definirFacesContext(null);
		limparLinhas();
	}

	private void limparLinhas() {
		// Rows that refer to others are deleted first, in the reverse of the order montar inserts
		// them.
		jdbc.update("DELETE FROM tribhistoricorenovacaoalvara WHERE historicorenovacao = ?", ID);
		jdbc.update("DELETE FROM triblaudoalvara WHERE idlaudoalvara = ?", ID);
		jdbc.update("DELETE FROM tribsolicitacaoalvaranatureza WHERE solicitacaoalvara = ?", ID);
		jdbc.update("DELETE FROM tribsolicitacaoalvaraatividade WHERE idsolicitacaoatividade = ?", ID);
		jdbc.update("DELETE FROM cnae WHERE cnae = ?", ID);
		jdbc.update("DELETE FROM tribsolicitacaoalvara WHERE solicitacaoalvara = ?", ID);
		jdbc.update("DELETE FROM tribtipolaudo WHERE idtipolaudo = ?", ID);
		jdbc.update("DELETE FROM tribcadastromobiliario WHERE cadastrogeral = ?", ID);
		jdbc.update("DELETE FROM tribcadastroimobiliario WHERE cadastrogeral = ?", ID);
		jdbc.update("DELETE FROM tribcadastrogeral WHERE cadastrogeral = ?", ID);
		jdbc.update("DELETE FROM pessoa WHERE pessoa = ?", ID);
		jdbc.update("DELETE FROM bairro WHERE bairro = ?", ID);
		jdbc.update("DELETE FROM logradouro WHERE logradouro = ?", ID);
		jdbc.update("DELETE FROM tipologradouro WHERE tipologradouro = ?", ID);
		jdbc.update("DELETE FROM cidade WHERE cidade = ?", ID);
		jdbc.update("DELETE FROM unidadefederacao WHERE pais = ?", ID);
		jdbc.update("DELETE FROM pais WHERE pais = ?", ID);
	}

	/** FacesContext's own hook for the current instance (ShowMessage adds the controllers' messages to it). */
	private static void definirFacesContext(FacesContext facesContext) throws Exception {
		// getDeclaredMethod finds the protected static setter, setAccessible allows calling it
		// from here, and invoke with a null target is how a static method is called through
		// reflection.
		Method setCurrentInstance = FacesContext.class.getDeclaredMethod("setCurrentInstance", FacesContext.class);
		setCurrentInstance.setAccessible(true);
		setCurrentInstance.invoke(null, facesContext);
	}

	/** The details of the messages added for the client id "validacao" since the last call. */
	private List<String> mensagens() {
		ArgumentCaptor<FacesMessage> mensagem = ArgumentCaptor.forClass(FacesMessage.class);
		// atLeast(0) lets the verification pass even with no calls, so an empty list comes back
		// instead of a failure; the captor keeps the messages in call order.
		verify(faces, atLeast(0)).addMessage(eq("validacao"), mensagem.capture());
		// Resetting the recorded calls is what limits each result to messages added since the
		// previous call.
		clearInvocations(faces);
		return mensagem.getAllValues().stream().map(FacesMessage::getDetail).collect(Collectors.toList());
	}

	/** A flow-scoped controller as its flow makes it, with the signed-in session's entity controller. */
	private <T> T controlador(Class<T> tipo) throws Exception {
		// Needs a no-argument constructor; the bean is written into the field named
		// entidadeController, so that field must exist in the controller class or a superclass.
		T controlador = tipo.getDeclaredConstructor().newInstance();
		ReflectionTestUtils.setField(controlador, "entidadeController", context.getBean(EntidadeController.class));
		return controlador;
	}

	private static String texto(StreamedContent conteudo) throws Exception {
		// Checks the content type first, so a download that is not a PDF fails on a clear
		// assertion before parsing.
		assertEquals("application/pdf", conteudo.getContentType());
		try (PDDocument documento = PDDocument.load(conteudo.getStream())) {
			return new PDFTextStripper().getText(documento);
		}
	}

	private static String texto(byte[] pdf) throws Exception {
		// Used for the byte arrays FacadeRelatorios.imprimeRelatorio returns; the document is
		// closed once its text is extracted.
		try (PDDocument documento = PDDocument.load(pdf)) {
			return new PDFTextStripper().getText(documento);
		}
	}

	private static Date data(String ddMMyyyy) throws Exception {
		// Parsed at midnight in the JVM's default time zone; for example "29/02/2020" is a real
		// date because 2020 is a leap year.
		return new SimpleDateFormat("dd/MM/yyyy").parse(ddMMyyyy);
	}

	private static <T> T comId(List<T> lista, String propriedade) {
		// The property is read by reflection and compared with a boxed Long, so an item matches
		// only when the field holds a Long equal to ID; no match throws AssertionError.
		return lista.stream().filter(item -> Long.valueOf(ID).equals(ReflectionTestUtils.getField(item, propriedade)))
				.findFirst().orElseThrow(AssertionError::new);
	}

	/** The seeded inscription type of a legal person, which the test's request has. */
	private static TipoInscricaoAlvaraEntity pessoaJuridica(List<TipoInscricaoAlvaraEntity> tipos) {
		// A missing type with sigla N fails the test with AssertionError instead of returning
		// null.
		return tipos.stream().filter(tipo -> "N".equals(tipo.getSigla())).findFirst().orElseThrow(AssertionError::new);
	}

	@Test
	public void relatorioDeLaudos() throws Exception {
		RelatorioLaudoController controller = controlador(RelatorioLaudoController.class);
		controller.iniciar();
		// Number and year, in the 'número/ano' form the filter requires.
		controller.getFiltro().setNumeroSolicitacao(ID + "/2020");
		controller.filtrar();
		assertEquals(1, controller.getListaLaudos().size());
		controller.imprimirRelatorio();
		String texto = texto(controller.downloadRelatorio());
		assertTrue(texto, texto.contains("Relatório de Laudos"));
		assertTrue(texto, texto.contains("N° da Solicitação = " + ID + "/2020"));
		// One printed row of the seeded laudo: request number, type description, status text,
		// validity date, then two yes/no columns.
		assertTrue(texto, texto.contains(ID + "/2020 Laudo RelatoriosTest Liberado definitivo 31/03/2020 Sim Não"));
	}

	@Test
	public void filtrosDoRelatorioDeLaudos() throws Exception {
		RelatorioLaudoController controller = controlador(RelatorioLaudoController.class);
		controller.iniciar();
		controller.filtrar();
		// With no date at all, filtrar only reports the missing date and leaves the list empty.
		assertEquals(Collections.singletonList("É necessário informar uma data para consultar."), mensagens());
		assertTrue(controller.getListaLaudos().isEmpty());

		// a number without its year, with a period: the message, and no search
		controller.getFiltro().setNumeroSolicitacao(String.valueOf(ID));
		controller.getFiltro().setPeriodoInicial(data("01/03/2020"));
		controller.getFiltro().setPeriodoFinal(data("31/03/2020"));
		controller.filtrar();
		assertEquals(Collections.singletonList("Verifique o número da Solicitação. O número deve estar no formato 'número/ano'. Exemplo: 10/2015"), mensagens());
		assertTrue(controller.getListaLaudos().isEmpty());
		// Clears the filter before the validity-date searches below.
		controller.limpar();

		// From 1 March to 30 April is 60 days (31 + 29), the widest span accepted; the laudo's
		// 31/03/2020 validity falls inside it.
		controller.getFiltro().setValidadeInicial(data("01/03/2020"));
		controller.getFiltro().setValidadeFinal(data("30/04/2020"));
		controller.filtrar();
		assertEquals(1, controller.getListaLaudos().size());
		assertTrue(mensagens().isEmpty());

		// 1 May makes the span 61 days, one over the limit.
		controller.getFiltro().setValidadeFinal(data("01/05/2020"));
		controller.filtrar();
		assertEquals(Collections.singletonList("Período máximo de 60 dias."), mensagens());
		// An end date before the start date is reported with its own message.
		controller.getFiltro().setValidadeFinal(data("29/02/2020"));
		controller.filtrar();
		assertEquals(Collections.singletonList("A data final não pode ser anterior à data inicial."), mensagens());

		// April alone excludes the 31/03/2020 validity, so the search finds nothing and says so.
		controller.getFiltro().setValidadeInicial(data("01/04/2020"));
		controller.getFiltro().setValidadeFinal(data("30/04/2020"));
		controller.filtrar();
		assertEquals(Collections.singletonList("Nenhum registro encontrado!"), mensagens());
	}

	@Test
	public void laudosVencidos() throws Exception {
		RelatorioLaudosVencidosController controller = controlador(RelatorioLaudosVencidosController.class);
		controller.iniciar();
		// The laudo type is chosen by the description montar inserted, so other types in the
		// database do not affect the count.
		TipoLaudoEntity tipo = controller.getTiposLaudo().stream().filter(t -> "Laudo RelatoriosTest".equals(t.getDescricao()))
				.findFirst().orElseThrow(AssertionError::new);
		controller.getFiltro().getTiposLaudo().add(tipo);
		controller.filtrar();
		assertEquals(1, controller.getListaLaudos().size());
		// 30/03/2020 is one day before the laudo's validity, which removes it from the list.
		controller.getFiltro().setValidadeFinal(data("30/03/2020"));
		controller.filtrar();
		assertTrue(controller.getListaLaudos().isEmpty());
		assertEquals(Collections.singletonList("Nenhum registro encontrado!"), mensagens());
	}

	@Test
	public void quantidadeDeConsultasESolicitacoes() throws Exception {
		RelatorioQuantidadeSolicitacaoController controller = controlador(RelatorioQuantidadeSolicitacaoController.class);
		controller.iniciar();
		// The inscription type alone is not enough: filtrar still asks for the period.
		controller.getFiltro().setTipoInscricao(pessoaJuridica(controller.getListaTipoInscricao()));
		controller.filtrar();
		assertEquals(Collections.singletonList("Informe o período."), mensagens());

		controller.getFiltro().setPeriodoInicial(data("01/03/2020"));
		controller.getFiltro().setPeriodoFinal(data("31/03/2020"));
		controller.filtrar();
		List<QuantidadeConsultaSolicitacaoVo> linhas = controller.getListaQuantidade();
		assertEquals(1, linhas.size());
		// Month 3 comes from the request's March dates.
		assertEquals(Integer.valueOf(3), linhas.get(0).getMes());
		assertEquals(Long.valueOf(1), controller.getQuantidadeTotal().getAlvaraEmitido());
		controller.imprimirRelatorio();
		String texto = texto(controller.downloadRelatorio());
		assertTrue(texto, texto.contains("Tipo de Inscrição = " + controller.getFiltro().getTipoInscricao().getDescricao()));
		// The total row repeats the month row's counts because the period yields a single month
		// row.
		assertTrue(texto, texto.contains("3/2020 0 1 1 0 1"));
		assertTrue(texto, texto.contains("Total 0 1 1 0 1"));
	}

	@Test
	public void consultasESolicitacoes() throws Exception {
		RelatorioSolicitacoesController controller = controlador(RelatorioSolicitacoesController.class);
		controller.iniciar();
		controller.getFiltro().setTipoInscricao(pessoaJuridica(controller.getListaTipoInscricao()));
		// Inscription type and consultaPrevia false do not count as filters, so the first search
		// is refused.
		controller.getFiltro().setConsultaPrevia(false);
		controller.filtrar();
		assertEquals(Collections.singletonList("Informe ao menos um filtro, para minimizar o tempo da consulta."), mensagens());
		controller.getFiltro().setNumeroSolicitacao(String.valueOf(ID));
		controller.filtrar();
		// A number without its year is refused with the same format message as in the laudo
		// report.
		assertTrue(mensagens().get(0).startsWith("Verifique o número da Solicitação."));

		controller.getFiltro().setNumeroSolicitacao(ID + "/2020");
		// the activity's code, as cnae.codigo holds it
		controller.getFiltro().setCodigoAtividade("0111301");
		controller.filtrar();
		assertEquals(1, controller.getListaSolicitacoes().size());
		controller.imprimirRelatorio();
		String texto = texto(controller.downloadRelatorio());
		assertTrue(texto, texto.contains("Relatório de Consultas Prévias e Solicitações de Alvará"));
		// Document numbers appear masked: 11222333000181 as 11.222.333/0001-81 and 52998224725 as
		// 529.982.247-25; the address joins tipologradouro, logradouro and numero, ZRT is the
		// seeded setor and Inicial is the nature looked up by code.
		for (String valor : new String[] { ID + "/2020", "RELATORIOSTEST LTDA", "11.222.333/0001-81", "529.982.247-25", "RUA DOS RELATORIOS, 77",
				"ZRT", "Inicial" }) {
			assertTrue(valor + " in " + texto, texto.contains(valor));
		}
	}

	@Test
	public void historicoDeRenovacoes() throws Exception {
		HistoricoRenovacaoController controller = controlador(HistoricoRenovacaoController.class);
		controller.iniciar();
		// getRenovacoes is called before any search has run; its result is not checked.
		controller.getRenovacoes();
		controller.buscarRenovacoes();
		// With every filter field empty, the search only asks for a field.
		assertEquals(Collections.singletonList("Por favor, informe algum campo para pesquisar."), mensagens());
		controller.getFiltro().setCodigoCadastroImobiliario(ID);
		controller.buscarRenovacoes();
		assertEquals(1, controller.getRenovacoes().size());
		controller.imprimirHistorico();
		String texto = texto(controller.downloadRelatorio());
		assertTrue(texto, texto.contains("Cadastro Imobiliário: " + ID));
		// The row shows the request number, ID again, the request date 10/03/2020, the history
		// description, its inclusion date 20/03/2020 and the user.
		assertTrue(texto, texto.contains(ID + "/2020 " + ID + " 10/03/2020 Renovação RelatoriosTest 20/03/2020 MASTER"));
	}

	@Test
	public void alvarasEmitidos() throws Exception {
		// Created without controlador, so no EntidadeController is injected here.
		RelatorioAlvarasEmitidosController controller = new RelatorioAlvarasEmitidosController();
		controller.iniciar();
		controller.getFiltro().setTipoInscricao(pessoaJuridica(controller.getListaTipoInscricao()));
		// The type alone returns no rows here; zona ZRT, the setor_descr seeded on the imobiliário
		// row, then finds the permit.
		controller.filtrar();
		assertTrue(controller.getListaAlvarasEmitidos().isEmpty());
		controller.getFiltro().setZona("ZRT");
		controller.filtrar();
		assertEquals(Long.valueOf(ID), controller.getListaAlvarasEmitidos().get(0).getNumeroAlvara());
		// getFiltrosUsados lists each applied filter as "name = value".
		assertTrue(controller.getFiltrosUsados().toString(), controller.getFiltrosUsados().toString().contains("Zona = ZRT"));
	}

	@Test
	public void dispensaAmbiental() throws Exception {
		RelatorioSolicitacaoDispensaLicencaAmbientalController controller = new RelatorioSolicitacaoDispensaLicencaAmbientalController();
		controller.iniciar();
		// After iniciar the default list already holds the seeded request; comId fails otherwise.
		comId(controller.getSolicitacoesQuePodemSolicitarDispensa(), "solicitacaoAlvara");
		controller.setTipoPesquisa(TipoPesquisaDispensaAmbientalEnum.EMITIDA);
		// EMITIDA must exclude the seeded request; NAO_EMITIDA below must list it again with its
		// number/year text.
		controller.carregarSolicitacoesDispensa();
		assertFalse(controller.getSolicitacoesQuePodemSolicitarDispensa().stream().map(DispensaAmbientalVO::getSolicitacaoAlvara)
				.anyMatch(Long.valueOf(ID)::equals));
		controller.setTipoPesquisa(TipoPesquisaDispensaAmbientalEnum.NAO_EMITIDA);
		controller.carregarSolicitacoesDispensa();
		assertEquals(ID + "/2020", comId(controller.getSolicitacoesQuePodemSolicitarDispensa(), "solicitacaoAlvara").getNumeroSolicitacaoExercicio());
	}

	/** Termo.jasper, as CadastroMobiliarioController.imprimirTermo fills it. */
	@Test
	public void termo() throws Exception {
		Map<String, Parameter> params = new HashMap<>();
		// The brasao bytes come from the entity held by the EntidadeController bean; the template
		// gets no data set, only parameters.
		params.put("brasao", new Parameter(new ByteArrayInputStream(context.getBean(EntidadeController.class).getEntidade().getBrasao())));
		params.put("entidade", new Parameter("MUNICÍPIO RELATORIOSTEST"));
		params.put("secretaria", new Parameter("SECRETARIA RELATORIOSTEST"));
		params.put("termo", new Parameter("Declaro que li o termo.\nSegunda linha."));
		params.put("responsavel", new Parameter("RESPONSÁVEL RELATORIOSTEST"));
		String texto = texto(facadeRelatorios.imprimeRelatorio("Termo.jasper", null, null, params));
		assertTrue(texto, texto.contains("SECRETARIA RELATORIOSTEST"));
		// The line break inside the termo parameter must survive into the extracted text.
		assertTrue(texto, texto.contains("Declaro que li o termo.\nSegunda linha."));
		assertTrue(texto, texto.contains("RESPONSÁVEL RELATORIOSTEST"));
	}

	/** RelatorioDispensaLicencaAmbiental.jasper, as AcompanhamentoSolicitacaoController fills it. */
	@Test
	public void dispensaLicencaAmbiental() throws Exception {
		DispensaAmbientalDTO dto = new DispensaAmbientalDTO();
		dto.setRazaoSocial("RELATORIOSTEST LTDA");
		dto.setNumeroExercicioSolicitacao(ID + "/2020");
		dto.setAtividade("ATIVIDADE RELATORIOSTEST");
		dto.setDeclaracao("Declaração RelatoriosTest");
		dto.setDataEmissao(data("10/03/2020"));
		// A one-row data set of the DTO type, the form from which the template reads its fields.
		DataSet dataSet = new DataSet(DispensaAmbientalDTO.class);
		dataSet.add(dto);
		Map<String, Parameter> params = new HashMap<>();
		params.put("brasao", new Parameter(new ByteArrayInputStream(context.getBean(EntidadeController.class).getEntidade().getBrasao())));
		params.put("entidade", new Parameter("MUNICÍPIO RELATORIOSTEST"));
		// Loaded from the test classpath and passed on as a stream.
		params.put("assinatura", new Parameter(getClass().getClassLoader().getResourceAsStream("img/assinaturaDispensa.png")));
		String texto = texto(facadeRelatorios.imprimeRelatorio("RelatorioDispensaLicencaAmbiental.jasper", dataSet, null, params));
		assertTrue(texto, texto.contains(ID + "/2020"));
		assertTrue(texto, texto.contains("RELATORIOSTEST LTDA"));
		assertTrue(texto, texto.contains("Declaração RelatoriosTest"));
		assertTrue(texto, texto.contains("10/03/2020"));
	}

	@Test
	public void reimpressaoDoAlvara() throws Exception {
		ReimprimirAlvaraController controller = new ReimprimirAlvaraController();
		// The checks run in this order: missing document, invalid document, unknown code, document
		// not owning the code, and finally no printable document.
		controller.imprimir();
		assertEquals(Collections.singletonList("CPF/CNPJ não informado."), mensagens());
		controller.setCpfCnpj("11222333000100");
		controller.imprimir();
		// An invalid number yields two messages, and both are recorded in this order.
		assertEquals(Arrays.asList("CPF/CNPJ Inválido", "CPF/CNPJ inválido."), mensagens());
		controller.setCpfCnpj("52998224725");
		// ID + 1 is not a seeded mobiliário code.
		controller.getMobiliarioPK().setCodigo(ID + 1);
		controller.imprimir();
		assertEquals(Collections.singletonList("Não foi encontrado um Mobiliário para o Código informado."), mensagens());
		controller.getMobiliarioPK().setCodigo(ID);
		controller.imprimir();
		// 52998224725 is only the request's consulta CPF; the mobiliário's pessoa holds the CNPJ.
		assertEquals(Collections.singletonList("O CPF/CNPJ informado não pertence ao Código informado."), mensagens());
		controller.setCpfCnpj("11222333000181");
		controller.imprimir();
		// With the owner's CNPJ every earlier check passes, but nothing printable exists for this
		// registration.
		assertEquals(Collections.singletonList("Não foi encontrado nenhum documento para este cadastro. Entre em contato com a prefeitura."),
				mensagens());
	}
}
