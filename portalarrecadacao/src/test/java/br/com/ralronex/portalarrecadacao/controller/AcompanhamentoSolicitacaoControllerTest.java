/*
 * Integration test of AcompanhamentoSolicitacaoController, run against the real
 * applicationContext.xml and database. Each test seeds rows with ids in the 913xxx range through
 * JDBC, then signs in either a web-access taxpayer or a portal user. It then drives the controller
 * through search, laudo selection, renewal and terms acceptance, and checks the controller's
 * lists, the FacesMessages shown and the rows written. FacesContext, the PrimeFaces RequestContext
 * and a webflow MockRequestContext are bound to the thread, so flow-scoped beans resolve and each
 * message detail is collected into mensagens. montar runs limpar before inserting, and limpar also
 * runs after each test, so leftovers from an aborted run don't break the seed.
 */
package br.com.ralronex.portalarrecadacao.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.StatusLaudoAlvara;
import br.com.ralronex.portalarrecadacao.security.CustomUserAiseProvider;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.tributacao.security.AuthenticationProviderAise;
import br.com.ralronex.util.string.EloHashUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.sql.DataSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.primefaces.context.RequestContext;
import org.springframework.context.ApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.security.authentication.AnonymousAuthenticationToken;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.authority.AuthorityUtils;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;
import org.springframework.webflow.execution.RequestContextHolder;
import org.springframework.webflow.test.MockRequestContext;

/**
 * The follow-up screen and the renewal through AcompanhamentoSolicitacaoController on the portal's own context,
 * within one flow execution, for a taxpayer signed in just behind the licence check (the authentication the
 * login sets). Rows of its own (ids 913xxx), deleted afterwards.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("classpath:applicationContext.xml")
public class AcompanhamentoSolicitacaoControllerTest {

	/**
	 * ALTO owns request 913001 (risk 'C') with a provisional laudo; BAIXO owns request 913002
	 * (risk 'B') with a single definitive laudo.
	 */
	private static final String CNPJ_ALTO = "91300100000101";
	private static final String CNPJ_BAIXO = "91300100000202";
	/**
	 * The login of the seeded web-access row (idacessoweb 913001), the only account entrar uses.
	 */
	private static final String CPF = "91300100013";
	/** The seeded inscription type of a legal person. */
	private static final String TIPO_PJ = "(SELECT idtipoinscricaoalvara FROM tribtipoinscricaoalvara WHERE sigla = 'N')";
	/**
	 * The row stores EloHashUtils.montarSenha(CPF, SENHA) in upper case, and entrar sends that
	 * same transformed value; changing either side alone makes the login assertion fail.
	 */
	private static final String SENHA = "senha-AcompanhamentoSolicitacaoControllerTest";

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

	private JdbcTemplate jdbc;

	private RequestContext primefaces;

	/**
	 * Collects the detail text of every FacesMessage, in the order shown; each test instance
	 * starts with an empty list.
	 */
	private final List<String> mensagens = new ArrayList<>();

	@Before
	public void montar() throws Exception {
		// Must exist before the seed; limpar builds its own JdbcTemplate because it also runs
		// standalone as @After.
		jdbc = new JdbcTemplate(dataSource);
		// Clears rows left by an interrupted earlier run; otherwise the fixed ids would fail with
		// duplicate keys.
		limpar();
		// Parents are inserted before children: laudo and document types, cnae, persons, general
		// registers, property registers before the business registers that reference them, then
		// requests, activity, laudos, progress entries, document and web access with its
		// permission. Request 913001 has laudos 913001 ('LP', with two progress entries) and
		// 913002 ('LD'); request 913002 has only laudo 913003. The permission's
		// ROLE_TELAACOMPANHAMENTO selector is what lets the signed-in taxpayer use the screen.
		String[] sql = {
			"INSERT INTO tribtipolaudo (idtipolaudo, codigo, descricao, ativo, visualizadocumento) VALUES (913001, 'VS', 'Sanitário 913', 'S', 'N'), (913002, 'AM', 'Ambiental 913', 'S', 'N')",
			"INSERT INTO tribtipodocumento (tipodocumento, descricao, inativo) VALUES (913001, 'Contrato 913', 'N')",
			"INSERT INTO cnae (cnae, codigo, descricao, graurisco) VALUES (913001, '9130001', 'Atividade 913', 'C')",
			"INSERT INTO pessoa (pessoa, nome, cnpj_cpf, tipopessoa) VALUES (913001, 'ALTO 913', '" + CNPJ_ALTO + "', 'J'), (913002, 'BAIXO 913', '" + CNPJ_BAIXO + "', 'J')",
			"INSERT INTO tribcadastrogeral (cadastrogeral, tipocadastro, pessoa) VALUES (913001, 2, 913001), (913002, 2, 913002), (913011, 1, 913001), (913012, 1, 913002)",
			"INSERT INTO tribcadastroimobiliario (cadastrogeral, tipocadastro) VALUES (913011, 1), (913012, 1)",
			"INSERT INTO tribcadastromobiliario (cadastrogeral, tipocadastro, cadastrogeralimobiliario, tipocadastroimobiliario) VALUES (913001, 2, 913011, 1), (913002, 2, 913012, 1)",
			"INSERT INTO tribsolicitacaoalvara (solicitacaoalvara, numerosolicitacao, exercicio, datasolicitacao, cpfcnpj, nomerazaosocial, finalizado, graurisco, numeroalvara, renovacao,"
				+ " tipodeinscricao, cadastrogeralmobiliario, tipocadastromobiliario, cadastrogeralimobiliario, tipocadastroimobiliario) VALUES"
				+ " (913001, 913001, 2026, DATE '2026-03-02', '" + CNPJ_ALTO + "', 'ALTO 913', 'S', 'C', 913001, 'N', " + TIPO_PJ + ", 913001, 2, 913011, 1),"
				+ " (913002, 913002, 2026, DATE '2026-04-06', '" + CNPJ_BAIXO + "', 'BAIXO 913', 'S', 'B', 913002, 'N', " + TIPO_PJ + ", 913002, 2, 913012, 1)",
			"INSERT INTO tribsolicitacaoalvaraatividade (idsolicitacaoatividade, solicitacaoalvara, cnae, principal) VALUES (913001, 913001, 913001, 'S')",
			"INSERT INTO triblaudoalvara (idlaudoalvara, idsolicitacaoalvara, tipolaudo, status, vistoriar, vistoriadofiscalizacao) VALUES"
				+ " (913001, 913001, 913001, 'LP', 'N', false), (913002, 913001, 913002, 'LD', 'N', false), (913003, 913002, 913002, 'LD', 'N', false)",
			"INSERT INTO tribandamentolaudoalvara (idandamentolaudoalvara, idlaudoalvara, status, dataandamento) VALUES"
				+ " (913001, 913001, 'A', TIMESTAMP '2026-03-03 09:00'), (913002, 913001, 'LP', TIMESTAMP '2026-03-10 14:30'),"
				+ " (913003, 913002, 'LD', TIMESTAMP '2026-03-12 10:00'), (913004, 913003, 'LD', TIMESTAMP '2026-04-08 11:00')",
			"INSERT INTO tribsolicitacaoalvaradocumento (solalvaradocumento, solicitacaoalvara, tipodocumento, situacao, descricao) VALUES (913001, 913001, 913001, 'VALIDADO', 'contrato.pdf')",
			"INSERT INTO tribacessoweb (idacessoweb, cpf, nome, ativo, senha) VALUES (913001, '" + CPF + "', 'CONTRIBUINTE 913', 'S', '"
				+ EloHashUtils.montarSenha(CPF, SENHA).toUpperCase() + "')",
			"INSERT INTO tribacessowebtipopermissao (idacessowebtipopermissao, descricao, modulo, seletor) VALUES (913001, 'Acompanhamento 913', '40', 'ROLE_TELAACOMPANHAMENTO')",
			"INSERT INTO tribacessowebacessotipopermissao (idacessoweb, idacessowebtipopermissao) VALUES (913001, 913001)" };
		jdbc.batchUpdate(sql);

		// one flow execution for the flow-scoped controllers; the page's FacesContext and PrimeFaces context
		RequestContextHolder.setRequestContext(new MockRequestContext());
		FacesContext faces = mock(FacesContext.class);
		// addMessage(clientId, message): only the second argument's detail is kept, so the
		// assertions compare detail texts, not summaries.
		doAnswer(i -> mensagens.add(((FacesMessage) i.getArgument(1)).getDetail())).when(faces).addMessage(any(), any());
		// Bound through reflection, because FacesContext.setCurrentInstance is protected.
		faces(faces);
		primefaces = mock(RequestContext.class);
		// Lets tests verify the dialog scripts the controller asks PrimeFaces to execute.
		RequestContext.setCurrentInstance(primefaces);
	}

	@After
	public void limpar() throws Exception {
		// Thread-bound state is cleared first, so a failed test leaves no authentication or
		// contexts for the next one.
		SecurityContextHolder.clearContext();
		RequestContextHolder.setRequestContext(null);
		RequestContext.setCurrentInstance(null);
		faces(null);
		// the request a renewal creates, whatever its id
		String nova = "(SELECT solicitacaoalvara FROM tribsolicitacaoalvara WHERE cpfcnpj = '" + CNPJ_ALTO + "' AND solicitacaoalvara <> 913001)";
		// The parameter is set back to 'N', then the RedeSim link rows are removed. Next come the
		// new request's children before the request itself, and finally the seeded rows from
		// children to parents, the reverse of insertion. Deleting rows that don't exist does
		// nothing, which is why the same list also works as the pre-clean in montar.
		new JdbcTemplate(dataSource).batchUpdate(
			"UPDATE tribparametroalvara SET valor = 'N' WHERE parametro = 'CRIAR_SOLICITACAO_NA_RENOVACAO'",
			"DELETE FROM tribsolicitacaoredesimalvara WHERE solicitacaoredesim = 913001",
			"DELETE FROM tribsolicitacaoredesim WHERE id = 913001",
			"DELETE FROM tribandamentolaudoalvara WHERE idlaudoalvara IN (SELECT idlaudoalvara FROM triblaudoalvara WHERE idsolicitacaoalvara IN " + nova + ")",
			"DELETE FROM triblaudoalvara WHERE idsolicitacaoalvara IN " + nova,
			"DELETE FROM tribsolicitacaocontrato WHERE idsolicitacaoalvara IN " + nova,
			"DELETE FROM tribhistoricorenovacaoalvara WHERE solicitacaoalvara IN " + nova,
			"DELETE FROM tribsolicitacaoalvaraatividade WHERE solicitacaoalvara IN " + nova,
			"DELETE FROM tribsolicitacaoalvara WHERE solicitacaoalvara IN " + nova,
			"DELETE FROM tribhistoricorenovacaoalvara WHERE solicitacaoalvara IN (913001, 913002)",
			"DELETE FROM tribacessowebacessotipopermissao WHERE idacessoweb = 913001",
			"DELETE FROM tribacessowebtipopermissao WHERE idacessowebtipopermissao = 913001",
			"DELETE FROM tribacessoweb WHERE idacessoweb = 913001",
			"DELETE FROM tribsolicitacaoalvaradocumento WHERE solicitacaoalvara IN (913001, 913002)",
			"DELETE FROM tribandamentolaudoalvara WHERE idlaudoalvara IN (913001, 913002, 913003)",
			"DELETE FROM triblaudoalvara WHERE idsolicitacaoalvara IN (913001, 913002)",
			"DELETE FROM tribsolicitacaoalvaraatividade WHERE solicitacaoalvara IN (913001, 913002)",
			"DELETE FROM tribsolicitacaoalvara WHERE solicitacaoalvara IN (913001, 913002)",
			"DELETE FROM tribcadastromobiliario WHERE cadastrogeral IN (913001, 913002)",
			"DELETE FROM tribcadastroimobiliario WHERE cadastrogeral IN (913011, 913012)",
			"DELETE FROM tribcadastrogeral WHERE cadastrogeral IN (913001, 913002, 913011, 913012)",
			"DELETE FROM pessoa WHERE pessoa IN (913001, 913002)",
			"DELETE FROM cnae WHERE cnae = 913001",
			"DELETE FROM tribtipodocumento WHERE tipodocumento = 913001",
			"DELETE FROM tribtipolaudo WHERE idtipolaudo IN (913001, 913002)");
	}

	private static void faces(FacesContext faces) throws Exception {
		Method setCurrentInstance = FacesContext.class.getDeclaredMethod("setCurrentInstance", FacesContext.class);
		setCurrentInstance.setAccessible(true);
		// A null argument unbinds the current instance, which is how limpar releases the mock.
		setCurrentInstance.invoke(null, faces);
	}

	/** The sign-in's last step (after the licence check): the provider chain's authentication in the SecurityContext. */
	private void entrar() throws Exception {
		// Asserted so that a failed login stops the test right here instead of surfacing later as
		// a missing-user message.
		assertTrue(authenticationProviderAise.login(CPF, EloHashUtils.montarSenha(CPF, SENHA).toUpperCase(), authenticationManager));
	}

	private AcompanhamentoSolicitacaoController iniciar() throws Exception {
		// Flow-scoped bean, bound to the MockRequestContext installed in montar; iniciar runs the
		// screen's start-up before any search.
		AcompanhamentoSolicitacaoController controller = context.getBean(AcompanhamentoSolicitacaoController.class);
		controller.iniciar();
		return controller;
	}

	private String status(long laudo) {
		// Read straight from the table, so the check sees what the renewal committed rather than
		// any in-memory entity.
		return jdbc.queryForObject("SELECT status FROM triblaudoalvara WHERE idlaudoalvara = ?", String.class, laudo);
	}

	@Test
	public void acompanhaERenovaAteORecibo() throws Exception {
		// Searches by CNPJ_ALTO and expects request 913001/2026 with its two laudos and the
		// validated contract. Selecting the provisional laudo should list its two progress
		// entries. The renewal then goes through the renewal page and the terms to the receipt,
		// and the test checks what was written to the database.
		entrar();
		AcompanhamentoSolicitacaoController controller = iniciar();
		controller.setCpfCnpj(CNPJ_ALTO);
		controller.pesquisarSolicitacao();

		assertEquals("913001/2026", controller.getSolicitacaoSelecionada().getNumeroSolicitacaoExercicio());
		assertEquals(2, controller.getListaLaudos().size());
		assertEquals("contrato.pdf", controller.getListaDocumentos().get(0).getDescricao());
		// Picked by status rather than position, since the order of the laudo list isn't fixed by
		// the test.
		LaudoAlvaraEntity provisorio = controller.getListaLaudos().stream()
				.filter(l -> l.getStatus() == StatusLaudoAlvara.LIBERADO_PROVISORIO).findFirst().get();
		controller.onRowSelectTabLaudos(provisorio);
		assertEquals(2, controller.getListaAndamento().size());
		// the request the renewal shares with the request screen's controller, in the same flow execution
		assertEquals(controller.getSolicitacaoSelecionada(), context.getBean(SolicitacaoAlvaraController.class).getSolicitacaoAlvara());

		assertEquals("toRenovacaoAlvara", controller.renovarAlvara());
		assertEquals(1, controller.getListaLaudosProvisorios().size());
		// Marking the provisional laudo for inspection is what lets validation open the terms
		// dialog; without it, the message checked in mensagensDoController appears instead.
		controller.getListaLaudosProvisorios().get(0).setVistoriar("S");
		controller.validarInformacaoRenovacao();
		verify(primefaces).execute("dialogTermos.show();");
		controller.setTermoDeUso(true);
		assertEquals("toReciboSolicitacaoRenovacao", controller.aceitarTermosTelaRenovacao());

		// The failure message prints whatever messages were shown.
		assertEquals(mensagens.toString(), 0, mensagens.size());
		assertEquals("S", jdbc.queryForObject("SELECT renovacao FROM tribsolicitacaoalvara WHERE solicitacaoalvara = 913001", String.class));
		// The only provisional laudo moves from LIBERADO_PROVISORIO to RENOVAR; laudo 913002 was
		// not listed as provisional.
		assertEquals(StatusLaudoAlvara.RENOVAR.getCodigo(), status(913001));
		assertEquals(Integer.valueOf(1), jdbc.queryForObject("SELECT count(*) FROM tribhistoricorenovacaoalvara WHERE laudoalvara = 913001", Integer.class));
		// The 14-digit CNPJ_ALTO comes back punctuated for the receipt.
		assertEquals("91.300.100/0001-01", controller.getCpfCnpjRecibo());
	}

	/** Low risk with every laudo released for good: the terms on the follow-up lead to the receipt, once. */
	@Test
	public void riscoBaixoLiberadoRenovaPelosTermosUmaVez() throws Exception {
		// Request 913002 has no provisional laudo, so renovarAlvara returns null and opens the
		// terms dialog on the follow-up itself. Accepting without the terms flag also returns null
		// and shows the terms message. With the flag set, the controller goes to the receipt and
		// records history described with the seeded risk grade 'B'.
		entrar();
		AcompanhamentoSolicitacaoController controller = iniciar();
		controller.setSolicitacao("913002/2026");
		controller.pesquisarSolicitacao();
		assertNull(controller.renovarAlvara());
		verify(primefaces).execute("dialogTermos.show();");
		assertNull(controller.aceitaTermosTelaAcompanhamento());
		controller.setTermoDeUso(true);
		assertEquals("toReciboSolicitacaoRenovacao", controller.aceitaTermosTelaAcompanhamento());
		assertEquals("Renovação Grau de Risco B", jdbc.queryForObject(
				"SELECT descricao FROM tribhistoricorenovacaoalvara WHERE solicitacaoalvara = 913002", String.class));

		// Searching again reloads the request, so the controller sees the renewal just recorded
		// and refuses a second one.
		controller.pesquisarSolicitacao();
		assertNull(controller.renovarAlvara());
		assertEquals(List.of("A Solicitação da Renovação do Alvará não será finalizada. É necessário aceitar os termos de uso.",
				"A renovação já foi realizada!"), mensagens);
	}

	/** A search by CNPJ after one by number finds the CNPJ's request, not the number searched before. */
	@Test
	public void pesquisaPorCnpjDepoisDoNumero() throws Exception {
		entrar();
		AcompanhamentoSolicitacaoController controller = iniciar();
		controller.setSolicitacao("913001/2026");
		controller.pesquisarSolicitacao();
		// The number is cleared before the CNPJ search, so only the CNPJ field is filled when the
		// second search runs.
		controller.setSolicitacao("");
		controller.setCpfCnpj(CNPJ_BAIXO);
		controller.pesquisarSolicitacao();
		assertEquals("913002/2026", controller.getSolicitacaoSelecionada().getNumeroSolicitacaoExercicio());
	}

	/** Empty and wrong searches, a renewal with nothing chosen, without a taxpayer signed in, or with no laudo to inspect. */
	@Test
	public void mensagensDoController() throws Exception {
		// An authenticated but anonymous token: the screen can be started, but no taxpayer is
		// signed in to renew.
		SecurityContextHolder.getContext().setAuthentication(new AnonymousAuthenticationToken("anonimo", "anonymousUser",
				AuthorityUtils.createAuthorityList("ROLE_ANONYMOUS")));
		AcompanhamentoSolicitacaoController controller = iniciar();
		// The four messages come in this order. The empty search gives the first. "abc/xyz" is not
		// number/year, giving the second. Renewing with nothing selected gives the third. Renewing
		// 913001 while anonymous gives the fourth.
		controller.pesquisarSolicitacao();
		controller.setSolicitacao("abc/xyz");
		controller.pesquisarSolicitacao();
		assertNull(controller.renovarAlvara());
		controller.setSolicitacao("913001/2026");
		controller.pesquisarSolicitacao();
		assertNull(controller.renovarAlvara());
		assertEquals(List.of("É necessário informar no mínimo um campo para realizar a pesquisa.",
				"Verifique o número informado. O número deve estar no formato 'número/ano'. Exemplo: 10/2015",
				"Selecione uma solicitação para Renovar!", "Nenhum usuário conectado. Faça login e tente novamente."), mensagens);

		mensagens.clear();
		entrar();
		// The same controller is started again after sign-in, so the second part runs on a fresh
		// search in the same flow execution.
		controller.iniciar();
		controller.setCpfCnpj(CNPJ_ALTO);
		controller.pesquisarSolicitacao();
		assertEquals("toRenovacaoAlvara", controller.renovarAlvara());
		controller.validarInformacaoRenovacao();
		assertEquals(List.of("É preciso selecionar um laudo para vistoria!"), mensagens);
		// Because validation failed, laudo 913001 keeps its seeded provisional status and nothing
		// is written.
		assertEquals(StatusLaudoAlvara.LIBERADO_PROVISORIO.getCodigo(), status(913001));
	}

	/** A RedeSim request renewed with CRIAR_SOLICITACAO_NA_RENOVACAO on: the source request keeps its own activities, the new one gets its own. */
	@Test
	public void renovacaoQueCriaSolicitacaoMantemAsAtividadesDaOrigem() throws Exception {
		// Switches the parameter on and links 913001 to a RedeSim request with protocol PR913001;
		// limpar sets the parameter to 'N' and removes both rows.
		jdbc.batchUpdate("UPDATE tribparametroalvara SET valor = 'S' WHERE parametro = 'CRIAR_SOLICITACAO_NA_RENOVACAO'",
			"UPDATE tribsolicitacaoalvara SET protocoloredesim = 'PR913001' WHERE solicitacaoalvara = 913001",
			"INSERT INTO tribsolicitacaoredesim (id, protocolo, tipo, ativo) VALUES (913001, 'PR913001', 'S', true)");
		// a portal user (MASTER) with the follow-up's selector
		UsuarioEntity master = new TransactionTemplate(transactionManager).execute(s -> (UsuarioEntity) customUserAiseProvider.loadUserByUsername("MASTER"));
		master.setAuthorities(AuthorityUtils.createAuthorityList("ROLE_TELAACOMPANHAMENTO"));
		// The user entity itself becomes the principal, unlike entrar's taxpayer login through the
		// provider chain.
		SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken(master, master.getPassword(), master.getAuthorities()));
		AcompanhamentoSolicitacaoController controller = iniciar();
		controller.setCpfCnpj(CNPJ_ALTO);
		controller.pesquisarSolicitacao();
		SolicitacaoAlvaraEntity origem = controller.getSolicitacaoSelecionada();
		assertEquals("toRenovacaoAlvara", controller.renovarAlvara());
		controller.getListaLaudosProvisorios().get(0).setVistoriar("S");
		controller.validarInformacaoRenovacao();
		controller.setTermoDeUso(true);
		controller.aceitarTermosTelaRenovacao();

		// origem is the entity the controller selected; its first activity must still be 913001
		// and point to that same object, so the renewal left the source request's activity where
		// it was.
		SolicitacaoAlvaraAtividadeEntity atividade = origem.getSolicitacaoAlvaraAtividades().get(0);
		assertEquals(Long.valueOf(913001), atividade.getIdSolicitacaoAtividade());
		assertSame(origem, atividade.getSolicitacaoAlvara());
		// and the new request holds an activity row of its own
		assertEquals(mensagens.toString(), Integer.valueOf(1), jdbc.queryForObject("SELECT count(*) FROM tribsolicitacaoalvaraatividade a JOIN tribsolicitacaoalvara s"
			+ " ON s.solicitacaoalvara = a.solicitacaoalvara WHERE s.cpfcnpj = ? AND s.solicitacaoalvara <> 913001 AND a.idsolicitacaoatividade <> 913001", Integer.class, CNPJ_ALTO));
	}
}
