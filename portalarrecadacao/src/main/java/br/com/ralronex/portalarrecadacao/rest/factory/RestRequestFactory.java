/*
 * Creates a Spring RestTemplate backed by an Apache HttpClient, and every request from that client
 * carries one fixed Basic Authorization header.
 */
package br.com.ralronex.portalarrecadacao.rest.factory;

import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;

import javax.net.ssl.SSLContext;

import org.apache.commons.codec.binary.Base64;
import org.apache.http.HttpHeaders;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicHeader;
import org.apache.http.ssl.SSLContexts;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.web.client.RestTemplate;

/**
 * Builds RestTemplates for services that take HTTP Basic credentials. The credentials go with
 * every request, and HTTPS checks server certificates against the default trust material.
 */
public class RestRequestFactory {

	public static RestTemplate createTemplate(String user, String password)
			throws KeyManagementException, NoSuchAlgorithmException, KeyStoreException {
		SSLContext sslContext = SSLContexts.custom().build();

		// User and password are joined with a colon, encoded as UTF-8 and then Base64. For
		// example, "a" and "b" give "a:b", which encodes to "YTpi". A null user becomes the text
		// "null" through string concatenation.
		String credenciais = Base64.encodeBase64String((user + ":" + password).getBytes(StandardCharsets.UTF_8));

		// Default headers are added to every request the client sends, so no per-call interceptor
		// is needed. The socket factory uses the context built above with the default hostname
		// verifier.
		CloseableHttpClient httpClient = HttpClients.custom()
				.setSSLSocketFactory(new SSLConnectionSocketFactory(sslContext))
				.setDefaultHeaders(Collections.singletonList(new BasicHeader(HttpHeaders.AUTHORIZATION, "Basic " + credenciais)))
				.build();

		// Each call builds a new client and template. Nothing is cached or closed here.
		return new RestTemplate(new HttpComponentsClientHttpRequestFactory(httpClient));
	}
}
