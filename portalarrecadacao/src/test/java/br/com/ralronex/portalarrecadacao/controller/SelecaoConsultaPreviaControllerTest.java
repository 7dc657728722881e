/*
 * Drives the licence request that starts from a consulta prévia through its controllers, taken
 * from the Spring context, and checks outcomes, stored rows and collected messages. montar builds
 * the ConsultaPreviaFixture rows, adds the parameters the save reads, a document type the PJ
 * inscription requires, and a web access with a permission, then signs that taxpayer in. Each
 * scenario follows the order solicitar encodes: selection, upload of each required document,
 * council-number check, register data, terms; later lookups of a controller see the state earlier
 * steps set until fixture.novaExecucao starts a new execution. fixture.mensagens collects the
 * controllers' messages and fixture.primefaces records the scripts they run. limpar removes what
 * the request created before fixture.limpar removes the seed.
 */
package br.com.ralronex.portalarrecadacao.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.startsWith;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import br.com.ralronex.portalarrecadacao.StandIn;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.DocumentoAtividadeTipoInscricaoVo;
import br.com.ralronex.portalarrecadacao.security.CustomUserAiseProvider;
import br.com.ralronex.tributacao.domain.aise.TipoDocumentoEntity;
import br.com.ralronex.tributacao.security.AuthenticationProviderAise;
import br.com.ralronex.util.string.EloHashUtils;

import java.time.LocalDate;
import java.util.List;

import javax.annotation.Resource;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.sql.DataSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.primefaces.component.fileupload.FileUpload;
import org.primefaces.event.FileUploadEvent;
import org.primefaces.model.UploadedFile;
import org.springframework.context.ApplicationContext;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;
import org.springframework.webflow.engine.Flow;
import org.springframework.webflow.engine.builder.FlowAssembler;
import org.springframework.webflow.engine.builder.model.FlowModelFlowBuilder;
import org.springframework.webflow.engine.impl.FlowExecutionImplFactory;
import org.springframework.webflow.engine.model.builder.DefaultFlowModelHolder;
import org.springframework.webflow.engine.model.builder.xml.XmlFlowModelBuilder;
import org.springframework.webflow.execution.FlowExecution;
import org.springframework.webflow.test.MockExternalContext;
import org.springframework.webflow.test.MockFlowBuilderContext;

/**
 * The licence request made from a consulta prévia (flow solicitacaoAlvara) through its controllers on the portal's own
 * context, within one flow execution, for a taxpayer signed in just behind the licence check (the authentication the
 * login sets): the consultation chosen, its documents uploaded, the register data, the terms, the receipt; and the
 * controllers' messages. Rows of ConsultaPreviaFixture and the taxpayer's access (915001), deleted afterwards; the
 * alvará's print adds the guia of the year (915) and deletes the debts, document and copy of the request's register.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("classpath:applicationContext.xml")
public class SelecaoConsultaPreviaControllerTest {

	/**
	 * The document each request and consultation is made for, unless a test passes its own.
	 */
	private static final String CNPJ = "91500200000169";
	private static final String CPF = "91500100015";
	/**
	 * Stored as the uppercased EloHashUtils.montarSenha(CPF, SENHA) hash, and the same hash is
	 * what login receives.
	 */
	private static final String SENHA = "senha-SelecaoConsultaPreviaControllerTest";

	@Resource
	private ApplicationContext context;

	@Resource
	private DataSource dataSource;

	@Resource
	private AuthenticationProviderAise authenticationProviderAise;

	@Resource(name = "authenticationManager")
	private AuthenticationManager authenticationManager;

	@Resource
	private CustomUserAiseProvider customUserAiseProvider;

	@Resource
	private PlatformTransactionManager transactionManager;

	private ConsultaPreviaFixture fixture;

	@Before
	public void montar() throws Exception {
		// The fixture's rows must exist before the parameters and access rows below are added on
		// top of them.
		fixture = new ConsultaPreviaFixture(dataSource);
		fixture.montar();
		// what the request's save reads, where the seed has none
		String[][] parametros = { { "EXIBE_AREA_PUBLICA_LUMINADA", "N" }, { "COD_PESSOA_MOB_LTDA_OBRIGATORIO_SOCIO", "915003" },
			{ "HABILITA_CATEGORIA_MOBILIARIO_PJ", "N" }, { "HABILITA_CLASSIFICACAO_MOBILIARIO_PJ", "N" }, { "EXIBIR_SIMULACAO_TAXA", "N" },
			{ "ISENCAO_JURIDICA_NORMAL", "0" }, { "LINK_API_ISS_EXTERNO", null }, { "UTILIZA_MOBILIARIO_ATIVIDADE", "N" },
			{ "USA_SITUACAO_MOB_ANALISE", "N" }, { "INTEGRADO_REDESIM_SIMPLIFICADO", "N" }, { "ENVIA_ALVARA_PROVISORIO_REDE_SIM", "N" },
			{ "UTILIZA_ENDERECO_CADASTRO_GERAL", "N" }, { "PERMITIR_PESSOA_ATIVA_COM_CADASTROBAIXADO", "N" },
			{ "SOMA_AREAPATIO_AREACONSTRUIDA", "S" }, { "GERA_LAUDO_RISCO_B", "S" }, { "TERMO_DE_USO", "Termo 915" } };
		// Parameter ids are 915100 + index: EXIBE_AREA_PUBLICA_LUMINADA gets 915100, and
		// TERMO_DE_USO, the sixteenth, gets 915115.
		for (int i = 0; i < parametros.length; i++) {
			fixture.parametro(915100 + i, parametros[i][0], parametros[i][1]);
		}
		// Document type 915001 is marked obrigatorio 'S' for TIPO_PJ, so solicitar must upload it;
		// access 915001 is linked to permission 915001, which carries ROLE_TELASOLICITACAOALVARA.
		fixture.jdbc().batchUpdate(
			"INSERT INTO tribtipodocumento (tipodocumento, descricao, inativo) VALUES (915001, 'CONTRATO 915', 'N')",
			"INSERT INTO tribtipodoctipoinscricaoalvara (idtipodoctipoinscricao, tipodocumento, tipoinscricao, obrigatorio)"
				+ " VALUES (915001, 915001, " + ConsultaPreviaFixture.TIPO_PJ + ", 'S')",
			"INSERT INTO tribacessoweb (idacessoweb, cpf, nome, ativo, senha) VALUES (915001, '" + CPF + "', 'CONTRIBUINTE 915', 'S', '"
				+ EloHashUtils.montarSenha(CPF, SENHA).toUpperCase() + "')",
			"INSERT INTO tribacessowebtipopermissao (idacessowebtipopermissao, descricao, modulo, seletor) VALUES (915001, 'Solicitação 915', '40', 'ROLE_TELASOLICITACAOALVARA')",
			"INSERT INTO tribacessowebacessotipopermissao (idacessoweb, idacessowebtipopermissao) VALUES (915001, 915001)");
		// the sign-in's last step (after the licence check): the provider chain's authentication in the SecurityContext
		assertTrue(authenticationProviderAise.login(CPF, EloHashUtils.montarSenha(CPF, SENHA).toUpperCase(), authenticationManager));
	}

	@After
	public void limpar() throws Exception {
		// Appended to several deletes to target the mobiliary registers linked to 915101.
		String mobiliarios = " IN (SELECT cadastrogeral FROM tribcadastromobiliario WHERE cadastrogeralimobiliario = 915101)";
		// Debt parcels and revenues go before the debts themselves; the WITH statement deletes the
		// request's file links and, in the same statement, the eloarquivo rows those links
		// returned.
		fixture.jdbc().batchUpdate("DELETE FROM tribsolicitacaoalvaradebito WHERE solicitacaoalvara IN (" + fixture.solicitacoes() + ")",
			"DELETE FROM tribdebitoparcelareceita WHERE tipocadastro = 2 AND cadastrogeral" + mobiliarios,
			"DELETE FROM tribdebitoparcela WHERE tipocadastro = 2 AND cadastrogeral" + mobiliarios,
			"DELETE FROM tribdebitoreceita WHERE tipocadastro = 2 AND cadastrogeral" + mobiliarios,
			"DELETE FROM tribdebito WHERE tipocadastro = 2 AND cadastrogeral" + mobiliarios,
			"WITH arquivo AS (DELETE FROM tribarquivodocumentoalvara WHERE idsolicitacao IN (" + fixture.solicitacoes() + ") RETURNING eloarquivo)"
				+ " DELETE FROM eloarquivo WHERE id IN (SELECT eloarquivo FROM arquivo)",
			"DELETE FROM tribdocumento WHERE tipodocumento = 8 AND documento" + mobiliarios,
			"DELETE FROM tribtipoinscricaoalvaraguia WHERE idtipoinscricaoalvaraguia = 915001",
			"DELETE FROM tribguiarecolhimento WHERE guiarecolhimento = 915");
		// Runs last, once nothing created above still refers to the fixture's rows.
		fixture.limpar();
	}

	private <T> T bean(Class<T> controller) {
		return context.getBean(controller);
	}

	private static UploadedFile arquivo(String nome) {
		// Mocked upload whose contents are "conteúdo de " + nome; the first test reads "conteúdo
		// de contrato.pdf" back, encoding and decoding with the same default charset.
		UploadedFile arquivo = mock(UploadedFile.class);
		when(arquivo.getFileName()).thenReturn(nome);
		when(arquivo.getContents()).thenReturn(("conteúdo de " + nome).getBytes());
		return arquivo;
	}

	private String selecionar(String consulta) throws Exception {
		return selecionar(consulta, CNPJ);
	}

	private String selecionar(String consulta, String cnpj) throws Exception {
		SelecaoConsultaPreviaController selecao = bean(SelecaoConsultaPreviaController.class);
		selecao.setSolicitacao(consulta);
		selecao.setCpfCnpj(cnpj);
		// The flow outcome of choosing that consultation, or null when the number is rejected, as
		// mensagensDosControllers checks.
		return selecao.avancar();
	}

	@Test
	public void solicitacaoComDocumentosAteORecibo() throws Exception {
		// The consultation's number in "número/ano" form, as linkDoReciboDaConsulta splits it at
		// '/'.
		String consulta = fixture.consultaInicial(context, CNPJ);

		assertEquals("toReciboSolicitacaoAlvara", solicitar(consulta, CNPJ, "EMPRESA NOVA 915"));
		// The message list is the assertion text, so a failure shows what the controllers
		// reported.
		assertEquals(fixture.mensagens.toString(), 0, fixture.mensagens.size());
		assertEquals(consulta, bean(SolicitacaoAlvaraController.class).getSolicitacaoAlvara().getNumeroSolicitacaoExercicio());
		// The request row for the CNPJ is finished ('S').
		assertEquals("S", fixture.jdbc().queryForObject("SELECT finalizado FROM tribsolicitacaoalvara WHERE cpfcnpjconsulta = ?", String.class, CNPJ));
		// The stored document holds exactly the bytes the mocked upload returned for the contract.
		assertEquals("conteúdo de contrato.pdf", new String(fixture.jdbc().queryForObject("SELECT d.documento FROM tribsolicitacaoalvaradocumento d"
				+ " JOIN tribsolicitacaoalvara s ON s.solicitacaoalvara = d.solicitacaoalvara WHERE s.cpfcnpjconsulta = ? AND d.tipodocumento = 915001", byte[].class, CNPJ)));
		// The name solicitar sets is "EMPRESA NOVA 915" + " LTDA", stored on the person of the
		// register linked to 915101.
		assertEquals("EMPRESA NOVA 915 LTDA", fixture.jdbc().queryForObject("SELECT p.nome FROM tribcadastromobiliario m JOIN tribcadastrogeral g"
				+ " ON g.cadastrogeral = m.cadastrogeral AND g.tipocadastro = m.tipocadastro JOIN pessoa p ON p.pessoa = g.pessoa"
				+ " WHERE m.cadastrogeralimobiliario = 915101 AND p.cnpj_cpf = ?", String.class, CNPJ));
	}

	/**
	 * The licence request of that consultation through its screens: the consultation chosen, each document the
	 * inscription type asks for sent, the business's data given and the terms accepted; where the flow goes.
	 */
	private String solicitar(String consulta, String cnpj, String nome) throws Exception {
		// Selection comes first; the following checks use the state it set.
		assertEquals("toPossuiRestricoesCadastro", selecionar(consulta, cnpj));
		assertTrue(bean(UploadDocumentosController.class).validaSolicitacao());
		assertFalse(bean(RestricaoCadastroController.class).possuiRestricoes());
		assertTrue(bean(SelecaoConsultaPreviaController.class).mostraUploadDocumentos());

		UploadDocumentosController upload = bean(UploadDocumentosController.class);
		upload.iniciar();
		// each document the inscription type asks for (this test's contract among them)
		for (DocumentoAtividadeTipoInscricaoVo exigido : upload.getDocumentosAtividadeTipoInscricao()) {
			if ("S".equals(exigido.getObrigatorio())) {
				TipoDocumentoEntity tipo = exigido.getTipoDocumento();
				// The dialog is opened for the type first, so the upload and the send that follow
				// are recorded against it.
				upload.openDialog(tipo);
				upload.handleFileUpload(new FileUploadEvent(new FileUpload(), arquivo(tipo.getTipoDocumento() == 915001L ? "contrato.pdf" : "outro.pdf")));
				upload.enviar();
				assertTrue(upload.enviouDocumentos(tipo));
			}
		}
		// All required documents are sent, so the upload step now advances instead of returning
		// null.
		assertEquals("toAdicionaNumeroConselho", upload.avancar());
		assertFalse(bean(AdicionaNumeroConselhoController.class).verificaAtividadesPossuemNumeroConselho());

		CadastroMobiliarioController cadastro = bean(CadastroMobiliarioController.class);
		cadastro.iniciar();
		SolicitacaoAlvaraEntity solicitacao = bean(SolicitacaoAlvaraController.class).getSolicitacaoAlvara();
		solicitacao.setNomeRazaoSocial(nome + " LTDA");
		solicitacao.setFantasia(nome);
		solicitacao.setCpfCnpj(cnpj);
		solicitacao.setTelefone("(44) 3333-0915");
		solicitacao.setTelefoneCelular("");
		solicitacao.setEmail("empresa915@exemplo.com.br");
		// The first person type and the first activity the screen offers are enough here.
		solicitacao.setPessoaMobiliario(cadastro.getListaTipoPessoa().get(0));
		cadastro.setAtividadePrincipalSelecionada(cadastro.getListaAtividades().get(0));
		// A null result means the fields passed; the screen then opens the terms dialog, which the
		// verify below checks.
		assertNull(cadastro.validarCamposObrigatorios());
		assertEquals(fixture.mensagens.toString(), 0, fixture.mensagens.size());
		verify(fixture.primefaces).execute("dialogTermos.show()");
		cadastro.setTermoDeUso(true);
		// Accepting the terms saves the request and returns the outcome that solicitar hands back.
		return cadastro.aceitarTermos();
	}

	/**
	 * A licence request for a CNPJ that has a register (915201, given a valid CNPJ): the register is updated with the
	 * request's business and the request concluded.
	 */
	@Test
	public void solicitacaoDeCnpjComCadastroConcluida() throws Exception {
		// Giving person 915201 this CNPJ makes the request find that existing register instead of
		// creating one.
		String cnpj = "91520100000102";
		fixture.jdbc().update("UPDATE pessoa SET cnpj_cpf = ? WHERE pessoa = 915201", cnpj);
		// the register situation the save records (normal), where the database has none
		fixture.jdbc().update("INSERT INTO tribsituacaomobiliarioalvara (situacaomobiliarioalvara, descricao, situacaomobiliario) SELECT 0, 'Normal 915', 915000"
				+ " WHERE NOT EXISTS (SELECT 1 FROM tribsituacaomobiliarioalvara WHERE situacaomobiliarioalvara = 0)");
		String consulta = fixture.consultaInicial(context, cnpj);

		assertEquals(fixture.mensagens.toString(), "toReciboSolicitacaoAlvara", solicitar(consulta, cnpj, "EMPRESA 915"));

		// One query checks both that the request is finished and that it points at register
		// 915201, e.g. "S:915201".
		assertEquals("S:915201", fixture.jdbc().queryForObject("SELECT finalizado || ':' || cadastrogeralmobiliario FROM tribsolicitacaoalvara"
				+ " WHERE cpfcnpjconsulta = ?", String.class, cnpj));
	}

	/**
	 * "Imprimir alvará" on the request's receipt, its taxes made ("Imprimir taxas": the tax stand-in writes them) and paid,
	 * then on the follow-up screen: each time the alvará the document service generated opens, and a copy is kept with the
	 * request.
	 */
	@Test
	public void alvaraImpressoNoReciboENoAcompanhamento() throws Exception {
		// The guia is created for the current year so that the request made today finds it; limpar
		// deletes guia 915 whatever its year.
		long ano = LocalDate.now().getYear();
		// The guia link is added only when TIPO_PJ has none for this year, and limpar removes it
		// only under id 915001.
		fixture.jdbc().batchUpdate("INSERT INTO tribguiarecolhimento (entidade, exercicio, guiarecolhimento, descricao, guiaalvaraonline) VALUES (1, " + ano + ", 915, 'LICENÇA 915', 'S')",
			"INSERT INTO tribtipoinscricaoalvaraguia (idtipoinscricaoalvaraguia, entidade, exercicio, guiarecolhimento, idtipoinscricaoalvara) SELECT 915001, 1, " + ano
				+ ", 915, " + ConsultaPreviaFixture.TIPO_PJ + " WHERE NOT EXISTS (SELECT 1 FROM tribtipoinscricaoalvaraguia WHERE exercicio = " + ano
				+ " AND idtipoinscricaoalvara = " + ConsultaPreviaFixture.TIPO_PJ + ")");
		// The servers listen on ports 8092 and 8095 and are stopped in finally, so a failing
		// assertion does not leave them running.
		StandIn tributos = StandIn.start("TaxSystemServer.java", 8092, dataSource);
		StandIn documentos = StandIn.start("DocumentServer.java", 8095, dataSource);
		try {
			assertEquals("toReciboSolicitacaoAlvara", solicitar(fixture.consultaInicial(context, CNPJ), CNPJ, "EMPRESA NOVA 915"));
			SolicitacaoAlvaraEntity solicitacao = bean(SolicitacaoAlvaraController.class).getSolicitacaoAlvara();
			// the receipt printed by a user of the portal: MASTER, as the sign-in sets him once the password of the day is checked
			UserDetails master = new TransactionTemplate(transactionManager).execute(status -> customUserAiseProvider.loadUserByUsername("MASTER"));
			SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken(master, master.getPassword(), master.getAuthorities()));
			ExternalContext pagina = mock(ExternalContext.class);
			when(pagina.getRequest()).thenReturn(new MockHttpServletRequest("POST", "/app/solicitacaoAlvara"));
			// Stubbing the current FacesContext works because the fixture supplies a mocked
			// instance; both prints read the request from this ExternalContext.
			when(FacesContext.getCurrentInstance().getExternalContext()).thenReturn(pagina);
			CadastroMobiliarioController recibo = bean(CadastroMobiliarioController.class);
			recibo.imprimirTaxas(solicitacao);
			// The parcels imprimirTaxas created for the request's register are set to situation 2
			// before the alvará is printed.
			fixture.jdbc().update("UPDATE tribdebitoparcela SET situacaodebito = 2 WHERE tipocadastro = 2 AND cadastrogeral = ?", solicitacao.getCadastroMobiliario().getId().getCodigo());

			recibo.imprimirAlvara(solicitacao);

			assertEquals(fixture.mensagens.toString(), 0, fixture.mensagens.size());
			// The print opens the document URL on the server started at port 8095.
			verify(fixture.primefaces).execute(startsWith("window.open('http://127.0.0.1:8095/tdocumentos/imprimir?"));
			String copias = "SELECT count(*) FROM tribarquivodocumentoalvara WHERE idsolicitacao = " + solicitacao.getSolicitacaoAlvara();
			// Each print keeps one copy with the request: one now, two after the reprint.
			assertEquals(Integer.valueOf(1), fixture.jdbc().queryForObject(copias, Integer.class));

			// the taxpayer follows his request and prints it again
			assertTrue(authenticationProviderAise.login(CPF, EloHashUtils.montarSenha(CPF, SENHA).toUpperCase(), authenticationManager));
			// A new execution, so the follow-up screen does not see the receipt's state.
			fixture.novaExecucao();
			when(pagina.getRequest()).thenReturn(new MockHttpServletRequest("POST", "/app/acompanhamentoSolicitacao"));
			AcompanhamentoSolicitacaoController acompanhamento = bean(AcompanhamentoSolicitacaoController.class);
			acompanhamento.iniciar();
			acompanhamento.setSolicitacao(solicitacao.getNumeroSolicitacaoExercicio());
			acompanhamento.pesquisarSolicitacao();
			acompanhamento.imprimirAlvara(acompanhamento.getSolicitacaoSelecionada());
			assertEquals(fixture.mensagens.toString(), 0, fixture.mensagens.size());
			// The primefaces mock counts calls from both prints, hence two.
			verify(fixture.primefaces, times(2)).execute(startsWith("window.open('http://127.0.0.1:8095/tdocumentos/imprimir?"));
			assertEquals(Integer.valueOf(2), fixture.jdbc().queryForObject(copias, Integer.class));
		} finally {
			tributos.stop();
			documentos.stop();
		}
	}

	/** A number not in "número/ano", one no consultation has, no document sent, a consultation already requested. */
	@Test
	public void mensagensDosControllers() throws Exception {
		String consulta = fixture.consultaInicial(context, CNPJ);
		// "sem número" has no '/', so it fails the "número/ano" check.
		assertNull(selecionar("sem número"));
		fixture.novaExecucao();
		// Well formed, but no consultation has this number.
		assertNull(selecionar("9/1915"));
		fixture.novaExecucao();
		assertEquals("toPossuiRestricoesCadastro", selecionar(consulta));
		UploadDocumentosController upload = bean(UploadDocumentosController.class);
		upload.iniciar();
		// Advancing without any document is refused.
		assertNull(upload.avancar());
		// The messages are compared in the order the steps above produced them, across both new
		// executions.
		assertEquals(List.of("Verifique o número informado. O número deve estar no formato 'número/ano'. Exemplo: 10/2015",
				"Não foi encontrada nenhuma consulta prévia com os dados informados.",
				"Não foi encontrada nenhuma consulta prévia com os dados informados.", "Adicione um Documento"), fixture.mensagens);
	}

	/** The receipt's link, /app/solicitacaoAlvara?num=&lt;n&gt;&amp;cpfCnpj=&lt;doc&gt;, through the flow: the consultation goes on to the request's next step. */
	@Test
	public void linkDoReciboDaConsulta() throws Exception {
		String consulta = fixture.consultaInicial(context, CNPJ);
		// the flow file on the context's beans, its views rendering nothing
		MockFlowBuilderContext construcao = new MockFlowBuilderContext("solicitacaoAlvara");
		construcao.getFlowBuilderServices().setApplicationContext(context);
		Flow flow = new FlowAssembler(new FlowModelFlowBuilder(new DefaultFlowModelHolder(new XmlFlowModelBuilder(
				context.getResource("/WEB-INF/flows/solicitacaoAlvara/solicitacaoAlvara-flow.xml")))), construcao).assembleFlow();
		FlowExecution fluxo = new FlowExecutionImplFactory().createFlowExecution(flow);
		MockExternalContext link = new MockExternalContext();
		// The link's num is the part before '/', and cpfCnpj the consultation's document.
		link.putRequestParameter("num", consulta.substring(0, consulta.indexOf('/')));
		link.putRequestParameter("cpfCnpj", CNPJ);
		fluxo.start(null, link);
		// Starting the flow from the link lands on the upload step; the request's controller is
		// read from the flow's own scope.
		assertEquals(fixture.mensagens.toString(), "uploadDocumentos", fluxo.getActiveSession().getState().getId());
		assertEquals(consulta, ((SolicitacaoAlvaraController) fluxo.getActiveSession().getScope().get("solicitacaoAlvaraController"))
				.getSolicitacaoAlvara().getNumeroSolicitacaoExercicio());
	}
}
