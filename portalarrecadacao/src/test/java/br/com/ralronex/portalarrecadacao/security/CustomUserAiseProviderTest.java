package br.com.ralronex.portalarrecadacao.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import br.com.ralronex.portalarrecadacao.StandIn;
import br.com.ralronex.portalarrecadacao.rest.security.encoder.PasswordEncoderAise;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.tributacao.facade.FacadeLoginAise;
import br.com.ralronex.tributacao.security.CustomUserKeyCloak;
import br.com.ralronex.tributacao.service.SrvUnico;
import br.com.ralronex.unico.domain.ConfiguracaoUnico;

import javax.annotation.Resource;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.sql.DataSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.context.ApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.util.ReflectionTestUtils;

/**
 * Sign-in as the login page signs a user in behind the licence check (LoginPortalArrecadacao.efetuarLogin:
 * FacadeLoginAise.efetuaLoginAise through the authentication manager to CustomUserAiseProvider), with the password
 * checked by the unico stand-in (unico.url set) or the user and group by the Keycloak stand-in (the alvará parameter
 * UTILIZA_AUTENTICACAO_KEYCLOAK 'S', keycloak.url set); each test turns its setting on and back off.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("classpath:applicationContext.xml")
public class CustomUserAiseProviderTest {

	@Resource
	private ApplicationContext contexto;

	@Resource
	private DataSource dataSource;

	@Resource
	private FacadeLoginAise facadeLoginAise;

	@Resource
	private AuthenticationManager authenticationManager;

	@Resource
	private ConfiguracaoUnico configuracaoUnico;

	@Resource
	private CustomUserKeyCloak customUserKeyCloak;

	@Resource
	private SrvUnico srvUnico;

	@Resource
	private PasswordEncoderAise passwordEncoderAise;

	private JdbcTemplate jdbc;

	private StandIn standIn;

	/** FacesContext keeps the current instance behind a protected setter. */
	private abstract static class Faces extends FacesContext {
		static void definir(FacesContext contexto) {
			setCurrentInstance(contexto);
		}
	}

	@Before
	public void montar() {
		new SpringContext().setApplicationContext(contexto);
		jdbc = new JdbcTemplate(dataSource);
	}

	@After
	public void desmontar() {
		SecurityContextHolder.clearContext();
		configuracaoUnico.setUrl("");
		jdbc.update("UPDATE tribparametroalvara SET valor = 'N' WHERE parametro = 'UTILIZA_AUTENTICACAO_KEYCLOAK'");
		jdbc.update("DELETE FROM usuario WHERE usuario = '98765432100'");
		Faces.definir(null);
		if (standIn != null) {
			standIn.stop();
		}
	}

	private String usuarioAutenticado() {
		return ((UsuarioEntity) SecurityContextHolder.getContext().getAuthentication().getPrincipal()).getUsuario();
	}

	/** A user of the portal whose password unico checks (its stored one is another): unico-local, as the stand-in holds. */
	@Test
	public void unico() throws Exception {
		standIn = StandIn.start("UnicoServer.java", 8098);
		jdbc.update("INSERT INTO usuario (usuario, nome, ativo, senha) VALUES ('98765432100', 'CustomUserAiseProviderTest', 'S', ?)",
				passwordEncoderAise.encode("senha-local"));
		configuracaoUnico.setUrl(standIn.url(""));

		assertFalse(facadeLoginAise.efetuaLoginAise("98765432100", "senha-local", authenticationManager));
		assertTrue(facadeLoginAise.efetuaLoginAise("98765432100", "unico-local", authenticationManager));
		assertEquals("98765432100", usuarioAutenticado());
		assertNotNull(((UsuarioEntity) SecurityContextHolder.getContext().getAuthentication().getPrincipal()).getTokenUnico());
		// the registries' unification, which the stand-in reports not ended: the registers stay in the portal's tables
		assertFalse(srvUnico.isIntegradoTotal());
	}

	/** The portal at http://localhost: its tenant is "localhost", the group the stand-in gives 11144477735 and not 52998224725. */
	@Test
	public void keycloak() throws Exception {
		standIn = StandIn.start("KeycloakServer.java", 8099);
		String url = (String) ReflectionTestUtils.getField(customUserKeyCloak, "url");
		FacesContext faces = mock(FacesContext.class);
		ExternalContext externo = mock(ExternalContext.class);
		MockHttpServletRequest requisicao = new MockHttpServletRequest();
		requisicao.setServerName("localhost");
		when(faces.getExternalContext()).thenReturn(externo);
		when(externo.getRequest()).thenReturn(requisicao);
		Faces.definir(faces);
		jdbc.update("UPDATE tribparametroalvara SET valor = 'S' WHERE parametro = 'UTILIZA_AUTENTICACAO_KEYCLOAK'");
		ReflectionTestUtils.setField(customUserKeyCloak, "url", standIn.url(""));
		try {
			assertFalse(facadeLoginAise.efetuaLoginAise("52998224725", "qualquer", authenticationManager));
			assertTrue(facadeLoginAise.efetuaLoginAise("11144477735", "qualquer", authenticationManager));
			assertEquals("11144477735", usuarioAutenticado());
		} finally {
			ReflectionTestUtils.setField(customUserKeyCloak, "url", url);
		}
	}
}
