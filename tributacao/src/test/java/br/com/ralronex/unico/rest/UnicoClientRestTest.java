/*
 * Before each test, a local HTTP server on a free port answers every path. The path
 * /unico/rest/pessoa/7 gets 200 with a person JSON, and any other path gets 404 with a message
 * body. Each request's X-Auth-Token and MODULO headers are stored as token/modulo. The client
 * points at that server with base /unico and an authentication service that yields token tk, so
 * doGet("/pessoa", type, 7) is expected to request /unico/rest/pessoa/7.
 */
package br.com.ralronex.unico.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import br.com.ralronex.unico.domain.ConfiguracaoUnico;
import br.com.ralronex.unico.rest.auth.AuthenticationInfo;
import br.com.ralronex.unico.rest.domain.PessoaUnico;
import br.com.ralronex.unico.rest.exception.EloValidationException;
import br.com.ralronex.unico.rest.exception.UnicoClientException;

/**
 * UnicoClientRest against a local HTTP server: the URL built from the setting, the token and module
 * headers, the body read into the domain type, and an error body raised with its message.
 */
public class UnicoClientRestTest {

	private HttpServer server;

	private final UnicoClientRest client = new UnicoClientRest();

	private String token;

	@Before
	public void sobe() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", troca -> {
			// getFirst gives null for a missing header, so an absent header appears as null in the
			// stored text.
			token = troca.getRequestHeaders().getFirst("X-Auth-Token") + "/" + troca.getRequestHeaders().getFirst("MODULO");
			boolean achou = troca.getRequestURI().getPath().equals("/unico/rest/pessoa/7");
			byte[] corpo = (achou ? "{\"id\":7,\"dataNascimento\":\"1990-05-03\"}" : "{\"message\":\"Pessoa inexistente\"}")
					.getBytes(StandardCharsets.UTF_8);
			troca.sendResponseHeaders(achou ? 200 : 404, corpo.length);
			try (OutputStream out = troca.getResponseBody()) {
				out.write(corpo);
			}
		});
		server.start();

		ConfiguracaoUnico configuracao = new ConfiguracaoUnico();
		configuracao.setUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/unico");
		configuracao.setConnectionTimeOut(2000);
		configuracao.setSocketTimeOut(2000);
		client.setConfiguracaoUnico(configuracao);
		client.setUnicoAuthenticationInfoService(() -> {
			AuthenticationInfo info = new AuthenticationInfo();
			info.setToken("tk");
			return info;
		});
	}

	@After
	public void desce() {
		server.stop(0);
	}

	@Test
	public void getLePessoaComTokenEModulo() throws Exception {
		PessoaUnico pessoa = client.doGet("/pessoa", PessoaUnico.class, 7);
		assertEquals(Long.valueOf(7L), pessoa.getId());
		assertEquals(new LocalDate(1990, 5, 3), pessoa.getDataNascimento());
		// tk comes from the authentication service; 05 is a module value the test never
		// configures, so the client supplies it.
		assertEquals("tk/05", token);
	}

	@Test
	public void erroDoUnicoComMensagem() throws Exception {
		try {
			client.doGet("/pessoa", PessoaUnico.class, 8);
			// Reached only if doGet returns normally, which would mean the 404 was not turned into
			// an exception.
			fail();
		} catch (EloValidationException e) {
			assertEquals("Pessoa inexistente", e.getMessage());
		}
	}

	@Test(expected = UnicoClientException.class)
	public void semUrlNaoIntegrado() throws Exception {
		// A fresh ConfiguracaoUnico carries no URL; the client is expected to throw
		// UnicoClientException instead of building a request.
		client.setConfiguracaoUnico(new ConfiguracaoUnico());
		client.doGet("/pessoa", PessoaUnico.class, 7);
	}

}
