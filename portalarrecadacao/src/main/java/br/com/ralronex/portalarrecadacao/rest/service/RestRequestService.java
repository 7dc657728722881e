/*
 * Wraps a Spring RestTemplate for outgoing HTTP calls. The no-argument constructor builds a plain
 * template on Apache HttpComponents with 240-second connect and read timeouts. The user/password
 * constructor gets its template from RestRequestFactory instead. Both constructors put a UTF-8
 * StringHttpMessageConverter at the front of the converter list, so String bodies are written and
 * read as UTF-8 before the default converters are tried. The public methods pass straight through
 * to the template and differ only in HTTP verb and entity type.
 */
package br.com.ralronex.portalarrecadacao.rest.service;

import br.com.ralronex.portalarrecadacao.rest.factory.RestRequestFactory;

import java.nio.charset.Charset;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

public class RestRequestService {

	private static final Logger logger = LoggerFactory.getLogger(RestRequestService.class);

	/**
	 * Built once in a constructor and then shared by every request method.
	 */
	private RestTemplate restTemplate;
	/**
	 * user and password are read only by createRestTemplate during construction.
	 */
	private String user;
	private String password;

	public RestRequestService() {
		createRestTemplateWithoutSecurity();
	}

	public RestRequestService(String user, String password) {
		this.user = user;
		this.password = password;
		createRestTemplate();
	}

	public <T> T get(String uri, Map<String, String> uriParams) {
		// The body is always read as a String and cast unchecked, so in practice T must be String;
		// entries in uriParams fill the matching {name} placeholders in uri.
		return (T) restTemplate.getForObject(uri, String.class, uriParams);
	}

	public <T> ResponseEntity<T> post(String uri, HttpEntity<MultiValueMap<String, String>> uriParams, Class<T> classe) {
		return restTemplate.postForEntity(uri, uriParams, classe);
	}

	public <T> ResponseEntity<T> postWithBody(String uri, HttpEntity<String> httpEntity, Class<T> classe) {
		return restTemplate.postForEntity(uri, httpEntity, classe);
	}

	private HttpComponentsClientHttpRequestFactory getClientHttpRequestFactory() {
		HttpComponentsClientHttpRequestFactory httpRequestFactory = new HttpComponentsClientHttpRequestFactory();
		// 240000 ms is four minutes, used for both establishing the connection and waiting on the
		// response.
		httpRequestFactory.setConnectTimeout(240000);
		httpRequestFactory.setReadTimeout(240000);

		return httpRequestFactory;
	}

	private void createRestTemplateWithoutSecurity() {
		restTemplate = new RestTemplate(getClientHttpRequestFactory());
		// Inserting at index 0 matters because RestTemplate tries converters in list order, and
		// the first one that accepts a String wins.
		restTemplate.getMessageConverters().add(0, new StringHttpMessageConverter(Charset.forName("UTF-8")));
	}

	private void createRestTemplate() {
		try {
			restTemplate = RestRequestFactory.createTemplate(user, password);
			restTemplate.getMessageConverters().add(0, new StringHttpMessageConverter(Charset.forName("UTF-8")));
		} catch (KeyManagementException | NoSuchAlgorithmException | KeyStoreException e) {
			logger.error(e.getMessage(), e);
			// Checked key-store and TLS setup failures are rethrown unchecked, so construction
			// fails outright instead of leaving restTemplate null.
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	public <T> ResponseEntity<T> patch(String url,
			HttpEntity<MultiValueMap<String, String>> uriParams, Class<T> classe) {
		// exchange is used so the caller gets the full ResponseEntity, with status and headers,
		// for a PATCH.
		return restTemplate.exchange(url, HttpMethod.PATCH, uriParams, classe);
	}

	public <T> ResponseEntity<T> getWithHeaders(String url,
			HttpEntity<String> entity, Class<T> classe) {
		// A GET through exchange lets the entity carry request headers, which getForObject cannot
		// send.
		return restTemplate.exchange(url, HttpMethod.GET, entity, classe);
	}

}
