package br.com.ralronex.portalarrecadacao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import br.com.ralronex.portalarrecadacao.controller.LoginPortalArrecadacao;
import br.com.ralronex.portalarrecadacao.controller.UtilsController;
import br.com.ralronex.portalarrecadacao.facade.FacadeLoginPortal;
import br.com.ralronex.portalarrecadacao.rest.security.encoder.PasswordEncoderAise;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.tributacao.facade.FacadeLoginAise;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.LocalDate;
import java.util.Optional;

import javax.annotation.Resource;
import javax.servlet.Filter;
import javax.sql.DataSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

/**
 * Sign-in through the portal's own context (classpath:applicationContext.xml, as web.xml loads it),
 * on the PostgreSQL database of scripts/postgres.sh and the rows of db/seed.sql.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("classpath:applicationContext.xml")
public class LoginTest {

	/** A user of this test's own, with a stored password, as the REST sign-in reads it. */
	private static final String USUARIO = "LOGINTEST";
	private static final String SENHA = "senha-do-teste";

	@Resource
	private WebApplicationContext context;

	@Resource(name = "springSecurityFilterChain")
	private Filter springSecurityFilterChain;

	@Resource
	private DataSource dataSource;

	@Resource
	private PasswordEncoderAise passwordEncoderAise;

	@Resource
	private FacadeLoginAise facadeLoginAise;

	@Resource
	private AuthenticationManager authenticationManager;

	private MockMvc mvc;

	@Before
	public void montar() {
		mvc = MockMvcBuilders.webAppContextSetup(context).addFilters(springSecurityFilterChain).build();
		limpar();
		new JdbcTemplate(dataSource).update("INSERT INTO usuario (usuario, nome, ativo, senha) VALUES (?, ?, ?, ?)",
				USUARIO, USUARIO, "S", passwordEncoderAise.encode(SENHA));
	}

	@After
	public void limpar() {
		new JdbcTemplate(dataSource).update("DELETE FROM usuario WHERE usuario = ?", USUARIO);
	}

	/** The dispatcher is mapped to /app/*, the security filter to /*. */
	private JsonNode login(String usuario, String senha, int status) throws Exception {
		String corpo = new ObjectMapper().createObjectNode().put("username", usuario).put("password", senha).toString();
		MockHttpServletResponse resposta = mvc.perform(post("/app/api/login").servletPath("/app")
				.contentType(MediaType.APPLICATION_JSON).content(corpo)).andReturn().getResponse();
		assertEquals(resposta.getContentAsString(), status, resposta.getStatus());
		return new ObjectMapper().readTree(resposta.getContentAsString());
	}

	@Test
	public void loginRest() throws Exception {
		assertFalse(login(USUARIO, SENHA, 200).path("token").asText().isEmpty());
		assertEquals("Usuário/Senha ou código inválidos.", login(USUARIO, SENHA + "x", 401).path("message").asText());
		// MASTER has no stored password: the REST sign-in knows no password of the day
		assertEquals("Usuário/Senha ou código inválidos.", login("MASTER", SENHA, 401).path("message").asText());
		assertEquals("O usuário não pode ser vazio", login("", SENHA, 500).path("message").asText());
	}

	/**
	 * Any other user meets the licence check first (its stand-in refuses): the "indisponível" page, with the message
	 * of the alvará parameter MENSAGEM_SERVICO_INDISPONIVEL (seed).
	 */
	@Test
	public void loginForaDoRegistroMostraServicoIndisponivel() throws Exception {
		StandIn licenca = StandIn.start("LicenceServer.java", 8091);
		try {
			LoginPortalArrecadacao login = context.getBean(LoginPortalArrecadacao.class);
			login.setCpfUsuario("52998224725");
			assertEquals("toIndisponivel", login.logar("toMenu", "S"));
		} finally {
			licenca.stop();
		}
		assertEquals(new JdbcTemplate(dataSource).queryForObject("SELECT valor FROM tribparametroalvara WHERE parametro = 'MENSAGEM_SERVICO_INDISPONIVEL'",
				String.class), context.getBean(UtilsController.class).getMensagemServicoIndisponivel());
	}

	/** The technician's password of the day (SrvUsuarioTecnicoImpl; README): d * p * (w * m) + (y + p). */
	private static String senhaDoDia() {
		LocalDate hoje = LocalDate.now();
		int w = hoje.getDayOfWeek().getValue() % 7;
		int p = new int[] { 0, 97, 17, 53, 11, 73, 13 }[w];
		return String.valueOf(hoje.getDayOfMonth() * p * (w * hoje.getMonthValue()) + (hoje.getYear() + p));
	}

	/**
	 * MASTER as the login page signs him in (LoginPortalArrecadacao.efetuarLogin): FacadeLoginAise.efetuaLoginAise
	 * in its command's transaction, through the authentication manager to CustomUserAiseProvider.
	 */
	@Test
	public void provedorMaster() throws Exception {
		try {
			assertFalse(facadeLoginAise.efetuaLoginAise("MASTER", "errada", authenticationManager));
			assertTrue(facadeLoginAise.efetuaLoginAise("MASTER", senhaDoDia(), authenticationManager));
			Object master = SecurityContextHolder.getContext().getAuthentication().getPrincipal();
			assertEquals("MASTER", ((UsuarioEntity) master).getUsuario());
		} finally {
			SecurityContextHolder.clearContext();
		}
	}

	/**
	 * A person's first sign-in by the external portal's token (its data at LINKDADOSAUSUARIOTOKEN, here a server of
	 * the test's own) makes the person's user; data without an e-mail leave the e-mail of the person's contact.
	 */
	@Test
	public void loginPorTokenSemEmailMantemOEmailDoContato() throws Exception {
		String cpf = "91900100009";
		HttpServer dados = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		dados.createContext("/dados", troca -> {
			byte[] corpo = ("{\"cpf\":\"" + cpf + "\",\"nome\":\"LOGINTEST TOKEN\"}").getBytes("UTF-8");
			troca.sendResponseHeaders(200, corpo.length);
			troca.getResponseBody().write(corpo);
			troca.close();
		});
		dados.start();
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		jdbc.update("INSERT INTO parametrogeral (modulo, parametro, valor, entidade) VALUES ('40', 'LINKDADOSAUSUARIOTOKEN', ?, 1)",
				"http://127.0.0.1:" + dados.getAddress().getPort() + "/dados");
		jdbc.update("INSERT INTO pessoa (pessoa, nome, cnpj_cpf, tipopessoa, sequenciacontato) VALUES (919001, 'LOGINTEST TOKEN', ?, 'F', 1)", cpf);
		jdbc.update("INSERT INTO contatopessoa (pessoa, sequencia, email) VALUES (919001, 1, 'token@logintest.local')");
		// the user's screens: ROLE_TELAACOMPANHAMENTO (seed) and ROLE_TELASOLICITACAOALVARA
		boolean seletorNovo = jdbc.update("INSERT INTO seletor (modulo, seletor) VALUES ('40', 'ROLE_TELASOLICITACAOALVARA') ON CONFLICT DO NOTHING") == 1;
		try {
			assertEquals(cpf, context.getBean(FacadeLoginPortal.class).criaUsuarioPorToken("t", Optional.empty()).getUsuario());
			assertEquals("token@logintest.local", jdbc.queryForObject("SELECT email FROM contatopessoa WHERE pessoa = 919001", String.class));
		} finally {
			dados.stop(0);
			for (String tabela : new String[] { "usuarioseletor", "usuarioentidade", "usuariomodulo", "usuario" }) {
				jdbc.update("DELETE FROM " + tabela + " WHERE usuario = ?", cpf);
			}
			jdbc.update("DELETE FROM syslog WHERE primarykeyvalues LIKE ?", cpf + "%");
			jdbc.update("DELETE FROM contatopessoa WHERE pessoa = 919001");
			jdbc.update("DELETE FROM pessoa WHERE pessoa = 919001");
			jdbc.update("DELETE FROM parametrogeral WHERE parametro = 'LINKDADOSAUSUARIOTOKEN'");
			if (seletorNovo) {
				jdbc.update("DELETE FROM seletor WHERE seletor = 'ROLE_TELASOLICITACAOALVARA'");
			}
		}
	}
}
