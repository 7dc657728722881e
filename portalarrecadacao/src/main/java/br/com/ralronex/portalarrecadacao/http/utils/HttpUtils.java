package br.com.ralronex.portalarrecadacao.http.utils;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.apache.http.HttpException;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;

/**
 * Plain HTTP calls to the sign-on and OAuth services. The response is returned with its body
 * already read into memory and its connection closed; a status outside 2xx throws HttpException.
 */
public class HttpUtils {

	public static HttpResponse requestHttpGet(String url) throws URISyntaxException, HttpException, IOException {
		return executar(new HttpGet(new URI(url)));
	}

	/**
	 * The parameters are sent form-encoded in UTF-8.
	 */
	public static HttpResponse requestHttpPost(String url, List<NameValuePair> parametros) throws URISyntaxException, HttpException, IOException {
		HttpPost post = new HttpPost(new URI(url));
		post.setEntity(new UrlEncodedFormEntity(parametros, StandardCharsets.UTF_8));
		return executar(post);
	}

	private static HttpResponse executar(HttpUriRequest request) throws HttpException, IOException {
		try (CloseableHttpClient client = HttpClients.createDefault();
				CloseableHttpResponse response = client.execute(request)) {
			int status = response.getStatusLine().getStatusCode();
			if (status < 200 || status >= 300) {
				throw new HttpException(String.format("%s %s: HTTP %d", request.getMethod(), request.getURI(), status));
			}
			// The body is read into memory, so the caller still reads it after the client is closed.
			if (response.getEntity() != null) {
				response.setEntity(new BufferedHttpEntity(response.getEntity()));
			}
			return response;
		}
	}
}
