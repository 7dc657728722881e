/*
 * Runs imprimeRelatorioUnico against an in-process HTTP server on a free port. The server has a
 * login endpoint, which records the request body and returns token t1, and a report endpoint,
 * which echoes its query string. The service base URL ends in /ws, while both endpoints sit under
 * /aisetributosweb, so the test expects the service to derive the token and report URLs from that
 * base.
 */
package br.com.ralronex.tributacao.service.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.IOUtils;
import org.junit.Test;
import org.springframework.test.util.ReflectionTestUtils;

import br.com.ralronex.tributacao.domain.dto.ImprimeRelatorioDto;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * imprimeRelatorioUnico: the token is asked with the service account of the settings, then the report is printed with it.
 */
public class SrvImprimeRelatorioUnicoImplTest {

	private String login;

	@Test
	public void tokenPedidoComAContaDasConfiguracoes() throws Exception {
		HttpServer servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		servidor.createContext("/aisetributosweb/datasnap/rest/tauth/login/", troca -> {
			login = IOUtils.toString(troca.getRequestBody(), StandardCharsets.UTF_8);
			responder(troca, "{\"id_token\":\"t1\"}");
		});
		servidor.createContext("/aisetributosweb/imprimirrelatoriogenerico", troca -> responder(troca, "PDF " + troca.getRequestURI().getQuery()));
		servidor.start();
		try {
			SrvImprimeRelatorioUnicoImpl srv = new SrvImprimeRelatorioUnicoImpl();
			srv.setURI_TRIBUTOS_WEB("http://127.0.0.1:" + servidor.getAddress().getPort() + "/aisetributosweb/ws");
			ReflectionTestUtils.setField(srv, "usuarioToken", "conta-relatorio");
			ReflectionTestUtils.setField(srv, "senhaToken", "senha-relatorio");

			// An empty DTO must yield exactly the query uid=t1, so the token from the login reply
			// is the only parameter sent.
			assertArrayEquals("PDF uid=t1".getBytes(StandardCharsets.UTF_8), srv.imprimeRelatorioUnico(new ImprimeRelatorioDto()));
			assertEquals("{\"username\":\"conta-relatorio\",\"password\":\"senha-relatorio\"}", login);
		} finally {
			servidor.stop(0);
		}
	}

	private static void responder(HttpExchange troca, String corpo) throws IOException {
		byte[] bytes = corpo.getBytes(StandardCharsets.UTF_8);
		// The length is the UTF-8 byte count, not the character count, because the server expects
		// exactly that many body bytes.
		troca.sendResponseHeaders(200, bytes.length);
		troca.getResponseBody().write(bytes);
		troca.close();
	}
}
