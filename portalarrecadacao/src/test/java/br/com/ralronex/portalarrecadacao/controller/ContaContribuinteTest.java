/*
 * Drives the taxpayer account controllers end to end against the portal's Spring context and its
 * database. Each test builds a controller, fills its entity the way the screen would and calls its
 * actions. It then checks the detail texts the controllers post for "validacao" and the rows left
 * in tribacessoweb. montar reinstalls the context into SpringContext, seeds a country, state and
 * city under one fixed id, and installs a mocked FacesContext; limpar undoes all of that after
 * each test, and montar also runs it before seeding. Stored passwords are compared with the
 * uppercase MD5 of "cpf:senha" that hash builds, and recuperarSenha runs a local SMTP server to
 * catch the mail that carries the change code.
 */
package br.com.ralronex.portalarrecadacao.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.AcessoWebEntity;
import br.com.ralronex.tributacao.facade.FacadeLoginAise;
import br.com.ralronex.util.string.EloHashUtils;
import br.com.ralronex.util.sql.Modulo;

import com.dumbster.smtp.SimpleSmtpServer;
import com.dumbster.smtp.SmtpMessage;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Resource;
import javax.faces.application.FacesMessage;
import javax.faces.component.UIPanel;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.sql.DataSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.primefaces.event.FlowEvent;
import org.springframework.context.ApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;

/**
 * The taxpayer's account screens (criarUsuario, recuperarSenha, alterarSenha) through their controllers on the
 * portal's own context. The JSF request is a mock: the messages the controllers add for "validacao" are kept
 * in {@link #mensagens}, the request parameters are {@link #parametros}.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("classpath:applicationContext.xml")
public class ContaContribuinteTest {

	/** Valid CPFs of this test's own accounts (the recovery screen checks the digits). */
	private static final String CPF_NOVO = "91000020118";
	private static final String CPF_RECUPERA = "91000020207";
	private static final String CPF_ALTERA = "91000020380";
	/**
	 * Shared id for the seeded pais, unidadefederacao and cidade rows, so limpar can delete
	 * exactly the rows this test inserted.
	 */
	private static final long CIDADE = 910002L;

	@Resource
	private DataSource dataSource;

	@Resource
	private FacadeLoginAise facadeLoginAise;

	@Resource
	private ApplicationContext contexto;

	/**
	 * Built in montar from the injected DataSource; limpar uses it, so it must be assigned before
	 * montar first calls limpar.
	 */
	private JdbcTemplate jdbc;
	/**
	 * Accumulates across calls; tests clear it before each action whose messages they compare as a
	 * whole.
	 */
	private final List<String> mensagens = new ArrayList<>();
	/**
	 * Handed to the mocked ExternalContext by reference, so entries put into it later are seen by
	 * controllers created afterwards.
	 */
	private final Map<String, String> parametros = new HashMap<>();

	/** FacesContext.setCurrentInstance is protected. */
	private abstract static class Faces extends FacesContext {
		/**
		 * Inside a subclass the protected static setter of FacesContext is reachable by its simple
		 * name; passing null clears the thread's current instance.
		 */
		static void usar(FacesContext contexto) {
			setCurrentInstance(contexto);
		}
	}

	@Before
	public void montar() {
		// the controllers find their facades through SpringContext, which other tests in this JVM may have replaced
		new SpringContext().setApplicationContext(contexto);
		jdbc = new JdbcTemplate(dataSource);
		// Runs before seeding to delete rows an aborted earlier run may have left, which would
		// clash with the fixed ids; it also resets the current FacesContext, so the mock must be
		// installed after this call.
		limpar();
		// Country and city share the CIDADE value as their id; the state row is keyed by that
		// country and 'ZZ'.
		jdbc.update("INSERT INTO pais (pais, descricao) VALUES (?, ?)", CIDADE, "PAIS CONTACONTRIBUINTETEST");
		jdbc.update("INSERT INTO unidadefederacao (pais, unidadefederacao) VALUES (?, ?)", CIDADE, "ZZ");
		jdbc.update("INSERT INTO cidade (cidade, descricao, pais, unidadefederacao) VALUES (?, ?, ?, ?)", CIDADE,
				"CIDADE CONTACONTRIBUINTETEST", CIDADE, "ZZ");

		FacesContext faces = mock(FacesContext.class);
		ExternalContext externo = mock(ExternalContext.class);
		when(faces.getExternalContext()).thenReturn(externo);
		when(externo.getRequestParameterMap()).thenReturn(parametros);
		when(externo.getRequest()).thenReturn(new MockHttpServletRequest());
		// Only messages for client id "validacao" are recorded, and only their detail text; the
		// mock ignores messages for any other client id.
		doAnswer(i -> mensagens.add(((FacesMessage) i.getArgument(1)).getDetail())).when(faces).addMessage(eq("validacao"), any());
		Faces.usar(faces);
	}

	@After
	public void limpar() {
		// Also runs from montar, so it resets the FacesContext and security context that a
		// previous test may have left on the thread.
		Faces.usar(null);
		SecurityContextHolder.clearContext();
		for (String cpf : new String[] { CPF_NOVO, CPF_RECUPERA, CPF_ALTERA }) {
			// Permission rows refer to the account by idacessoweb, so they go first; accounts are
			// found by CPF because their ids come from conta or from the controllers.
			jdbc.update("DELETE FROM tribacessowebacessotipopermissao WHERE idacessoweb IN (SELECT idacessoweb FROM tribacessoweb WHERE cpf = ?)", cpf);
			jdbc.update("DELETE FROM tribacessoweb WHERE cpf = ?", cpf);
		}
		// Deleted in the reverse of the insert order, since cidade refers to unidadefederacao and
		// pais.
		jdbc.update("DELETE FROM cidade WHERE cidade = ?", CIDADE);
		jdbc.update("DELETE FROM unidadefederacao WHERE pais = ?", CIDADE);
		jdbc.update("DELETE FROM pais WHERE pais = ?", CIDADE);
	}

	/**
	 * Inserts an active account ('A') directly, with the password stored in the same form hash
	 * produces, for tests that need an existing user.
	 */
	private void conta(long id, String cpf, String senha) throws Exception {
		jdbc.update("INSERT INTO tribacessoweb (idacessoweb, cpf, nome, email, ativo, senha) VALUES (?, ?, ?, ?, ?, ?)", id, cpf,
				"CONTACONTRIBUINTETEST", "contacontribuintetest@localhost.com", "A", hash(cpf, senha));
	}

	private static String hash(String cpf, String senha) throws Exception {
		// For example, CPF_NOVO with "senha-1" hashes the string "91000020118:senha-1"; the
		// uppercase result is what the tests expect the controllers to store.
		return EloHashUtils.hashMD5(cpf + ":" + senha).toUpperCase();
	}

	private String senhaGravada(String cpf) {
		// queryForObject expects exactly one row for the CPF and throws when the account is
		// absent.
		return jdbc.queryForObject("SELECT senha FROM tribacessoweb WHERE cpf = ?", String.class, cpf);
	}

	private static String passo(CriarUsuarioController controller, String de, String para) {
		// The controller returns the step to show: the target step when the current one validates,
		// otherwise the current step, as the empty-form test checks.
		return controller.onFlowProcess(new FlowEvent(new UIPanel(), de, para));
	}

	@Test
	public void criarUsuario() throws Exception {
		CriarUsuarioController controller = new CriarUsuarioController();
		controller.iniciar();
		AcessoWebEntity usuario = controller.getUsuario();
		usuario.setNome("CONTACONTRIBUINTETEST");
		controller.setDataNascimento(new Date(0));
		usuario.setEmail("contacontribuintetest@localhost.com");
		usuario.setCpf(CPF_NOVO);
		usuario.setSenha("senha-1");
		usuario.setConfirmacaoSenha("senha-1");
		// The message argument prints the validation texts if the wizard refuses to move on.
		assertEquals(mensagens.toString(), "tabEndereco", passo(controller, "tabPessoal", "tabEndereco"));
		usuario.setCep("87000000");
		usuario.setEndereco("RUA A, 1");
		usuario.setBairro("CENTRO");
		usuario.setUnidadeFederacao("ZZ");
		// Takes the first suggestion for a prefix of the seeded city's description, so the list
		// must not be empty; the saved cidade column is later checked against CIDADE.
		usuario.setCidade(controller.completeCidade("CIDADE CONTA").get(0));
		assertEquals(mensagens.toString(), "tabConfirmacao", passo(controller, "tabEndereco", "tabConfirmacao"));
		controller.setLiEConcordo(true);
		controller.salvar();

		// A successful save adds no validation message; the success text is read from
		// getMensagemUsuarioSalvo instead.
		assertEquals(mensagens.toString(), 0, mensagens.size());
		assertTrue(controller.getMensagemUsuarioSalvo().contains("Usuário cadastrado com sucesso!"));
		Map<String, Object> linha = jdbc.queryForMap("SELECT nome, senha, cidade FROM tribacessoweb WHERE cpf = ?", CPF_NOVO);
		assertEquals("CONTACONTRIBUINTETEST", linha.get("nome"));
		assertEquals(hash(CPF_NOVO, "senha-1"), linha.get("senha"));
		assertEquals(CIDADE, ((Number) linha.get("cidade")).longValue());
	}

	@Test
	public void criarUsuarioCamposVaziosECpfExistente() throws Exception {
		CriarUsuarioController controller = new CriarUsuarioController();
		controller.iniciar();
		// With nothing filled in, the wizard stays on tabPessoal and reports each missing required
		// field.
		assertEquals("tabPessoal", passo(controller, "tabPessoal", "tabEndereco"));
		assertTrue(mensagens.toString(), mensagens.contains("O campo Nome é obrigatório."));
		assertTrue(mensagens.toString(), mensagens.contains("O campo CPF é obrigatório."));

		// An existing account with the same CPF makes the save reach the duplicate check once the
		// terms are accepted.
		conta(910021L, CPF_NOVO, "senha-1");
		controller.getUsuario().setCpf(CPF_NOVO);
		mensagens.clear();
		controller.salvar();
		// Acceptance of the terms is checked before the duplicate CPF, so the first save reports
		// only the terms.
		assertEquals("[Você deve ler e aceitar o termos para criação do usuário.]", mensagens.toString());
		controller.setLiEConcordo(true);
		mensagens.clear();
		controller.salvar();
		assertEquals("[Já existe um usuário cadastrado com o CPF informado.]", mensagens.toString());
	}

	/** The code goes by e-mail to the SMTP server of the mail parameters; the mail's link opens the screen with it. */
	@Test
	public void recuperarSenha() throws Exception {
		conta(910022L, CPF_RECUPERA, "senha-antiga");
		int porta;
		// Binding to port 0 lets the OS pick a free port; the socket closes at the end of the
		// block so the SMTP server can bind that port.
		try (ServerSocket livre = new ServerSocket(0)) {
			porta = livre.getLocalPort();
		}
		// The current PORTASMTP value of the ALVARAONLINE module is saved so the finally block can
		// restore it for other tests.
		String portaAntes = jdbc.queryForObject("SELECT valor FROM parametrogeral WHERE modulo = ? AND parametro = ?", String.class, Modulo.ALVARAONLINE.getCodigo(), "PORTASMTP");
		jdbc.update("UPDATE parametrogeral SET valor = ? WHERE modulo = ? AND parametro = ?", String.valueOf(porta), Modulo.ALVARAONLINE.getCodigo(), "PORTASMTP");
		// SimpleSmtpServer.start can miss the server thread's notify; holding the lock before the thread runs can't
		SimpleSmtpServer smtp = new SimpleSmtpServer(porta);
		// Holding the monitor while the thread starts means the server's notify can only arrive
		// once this thread waits; wait releases the lock and gives up after 5 seconds.
		synchronized (smtp) {
			new Thread(smtp).start();
			smtp.wait(5000);
		}
		SmtpMessage email;
		try {
			RecuperarSenhaController controller = new RecuperarSenhaController();
			controller.iniciar();
			controller.solicitarCodigoAlteracaoSenha();
			// An empty CPF is rejected with a message of its own.
			assertEquals("[Informe o CPF.]", mensagens.toString());
			mensagens.clear();
			controller.getUsuario().setCpf(CPF_RECUPERA);
			controller.solicitarCodigoAlteracaoSenha();
			assertEquals("[Foi enviado um e-mail com o Código de Alteração.]", mensagens.toString());
			// Polls at most 50 times at 100 ms, about 5 seconds, until the server has received a
			// mail.
			for (int i = 0; i < 50 && smtp.getReceivedEmailSize() == 0; i++) {
				Thread.sleep(100);
			}
			assertEquals(1, smtp.getReceivedEmailSize());
			email = (SmtpMessage) smtp.getReceivedEmail().next();
		} finally {
			// Stopping the server and restoring the port happen even when an assertion above
			// fails.
			smtp.stop();
			jdbc.update("UPDATE parametrogeral SET valor = ? WHERE modulo = ? AND parametro = ?", portaAntes, Modulo.ALVARAONLINE.getCodigo(), "PORTASMTP");
		}
		assertEquals("contacontribuintetest@localhost.com", email.getHeaderValue("To"));
		// Group 1 captures the change code and group 2 the CPF from the link in the mail body.
		Matcher link = Pattern.compile("/app/recuperarSenha\\?codigo=(\\w+)&cpf=(\\d+)").matcher(email.getBody());
		assertTrue(email.getBody(), link.find());
		assertEquals(CPF_RECUPERA, link.group(2));

		// Set before iniciar, because the controller reads them as the link's request parameters;
		// this code differs from the mailed one.
		parametros.put("codigo", "ZZZZZ");
		parametros.put("cpf", CPF_RECUPERA);
		RecuperarSenhaController errado = new RecuperarSenhaController();
		errado.iniciar();
		errado.getUsuario().setSenha("senha-nova");
		errado.getUsuario().setConfirmacaoSenha("senha-nova");
		mensagens.clear();
		errado.salvarNovaSenha();
		assertEquals("[O código de alteração não é válido.]", mensagens.toString());

		// Same CPF, now with the mailed code; a new controller is created so that its iniciar
		// reads the new parameters.
		parametros.put("codigo", link.group(1));
		RecuperarSenhaController controller = new RecuperarSenhaController();
		controller.iniciar();
		controller.getUsuario().setSenha("senha-nova");
		controller.getUsuario().setConfirmacaoSenha("senha-nova");
		mensagens.clear();
		controller.salvarNovaSenha();
		assertEquals("[Sua nova senha foi criada.]", mensagens.toString());
		assertEquals(hash(CPF_RECUPERA, "senha-nova"), senhaGravada(CPF_RECUPERA));
		// After a successful change the stored change code is cleared.
		assertNull(jdbc.queryForObject("SELECT codigoalteracaosenha FROM tribacessoweb WHERE cpf = ?", String.class, CPF_RECUPERA));
	}

	/** From just behind the sign-in: the taxpayer's account in the SecurityContext, as the sign-in sets it. */
	@Test
	public void alterarSenha() throws Exception {
		conta(910023L, CPF_ALTERA, "senha-atual");
		// Loads the account as the sign-in would and puts it, with its password and authorities,
		// into the thread's SecurityContext as principal; limpar clears it afterwards.
		AcessoWebEntity usuario = facadeLoginAise.verificarLoginAcessoWeb(CPF_ALTERA);
		SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken(usuario, usuario.getPassword(), usuario.getAuthorities()));
		AlterarSenhaController controller = new AlterarSenhaController();
		controller.iniciar();
		controller.getUsuario().setSenha("senha-nova");
		controller.getUsuario().setConfirmacaoSenha("senha-nova");

		// New password and confirmation are already set, so only the current password can fail:
		// first missing, then wrong.
		controller.salvarNovaSenha();
		assertEquals("[O campo Senha Atual é obrigatório]", mensagens.toString());
		controller.setSenhaAtual("senha-errada");
		mensagens.clear();
		controller.salvarNovaSenha();
		assertEquals("[A senha atual está incorreta.]", mensagens.toString());
		// A rejected attempt leaves the stored hash as conta wrote it.
		assertEquals(hash(CPF_ALTERA, "senha-atual"), senhaGravada(CPF_ALTERA));

		controller.setSenhaAtual("senha-atual");
		mensagens.clear();
		controller.salvarNovaSenha();
		assertEquals("[Sua senha foi alterada com sucesso.]", mensagens.toString());
		assertEquals(hash(CPF_ALTERA, "senha-nova"), senhaGravada(CPF_ALTERA));
	}
}
