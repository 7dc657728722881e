/*
 * Builds a real UnicoClientRest whose authentication service yields tk-do-cliente and injects it
 * into AppUnicoClientRest. It then calls whoAmI with tk-do-usuario against a local HTTP server
 * that records the request path and every X-Auth-Token value. The base URL has no /unico suffix,
 * so the expected path is /rest/app/whoami.
 */
package br.com.ralronex.unico.rest.client.rest;

import static org.junit.Assert.assertEquals;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.springframework.test.util.ReflectionTestUtils;

import com.sun.net.httpserver.HttpServer;

import br.com.ralronex.unico.domain.ConfiguracaoUnico;
import br.com.ralronex.unico.rest.UnicoClientRest;
import br.com.ralronex.unico.rest.auth.AuthenticationInfo;

/**
 * whoAmI asks unico about the token it is given, not about the shared client's own token.
 */
public class AppUnicoClientRestTest {

	private HttpServer server;

	@After
	public void desce() {
		server.stop(0);
	}

	@Test
	public void whoAmIEnviaOTokenDoUsuario() throws Exception {
		// A one-element array lets the handler lambda, which may capture only effectively final
		// locals, pass back what it recorded.
		String[] recebido = new String[1];
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", troca -> {
			recebido[0] = troca.getRequestURI().getPath() + " " + troca.getRequestHeaders().get("X-Auth-Token");
			byte[] corpo = "{}".getBytes(StandardCharsets.UTF_8);
			troca.sendResponseHeaders(200, corpo.length);
			try (OutputStream out = troca.getResponseBody()) {
				out.write(corpo);
			}
		});
		server.start();

		ConfiguracaoUnico configuracao = new ConfiguracaoUnico();
		configuracao.setUrl("http://127.0.0.1:" + server.getAddress().getPort());
		configuracao.setConnectionTimeOut(2000);
		configuracao.setSocketTimeOut(2000);
		UnicoClientRest unicoClientRest = new UnicoClientRest();
		unicoClientRest.setConfiguracaoUnico(configuracao);
		unicoClientRest.setUnicoAuthenticationInfoService(() -> {
			AuthenticationInfo info = new AuthenticationInfo();
			info.setToken("tk-do-cliente");
			return info;
		});
		AppUnicoClientRest client = new AppUnicoClientRest();
		ReflectionTestUtils.setField(client, "unicoClientRest", unicoClientRest);

		client.whoAmI("tk-do-usuario");
		// The header list prints as [tk-do-usuario], a single value, so the client token was sent
		// neither instead of the user token nor alongside it.
		assertEquals("/rest/app/whoami [tk-do-usuario]", recebido[0]);
	}

}
