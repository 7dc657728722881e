/*
 * Turns an Apache HttpClient response from the licence server into an object of the requested
 * type, using the shared LicenseObjectMapper.
 */
package br.com.ralronex.tributacao.license.rest.http;

import br.com.ralronex.tributacao.license.rest.mapper.LicenseObjectMapper;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.util.EntityUtils;

/**
 * Reads the licence server's JSON answer into the given type. Not found gives null; any other
 * status outside 2xx is thrown as HttpResponseException.
 */
public class LicenseResponseHandler<T> implements ResponseHandler<T> {

	private final Class<T> responseType;

	public LicenseResponseHandler(Class<T> responseType) {
		this.responseType = responseType;
	}

	@Override
	public T handleResponse(HttpResponse response) throws IOException {
		StatusLine statusLine = response.getStatusLine();
		HttpEntity entity = response.getEntity();
		if (statusLine.getStatusCode() == HttpStatus.SC_NOT_FOUND) {
			// Reads and releases the body even though it is discarded, so the underlying
			// connection can be reused.
			EntityUtils.consume(entity);
			return null;
		}
		// Any code of 300 or more lands here. For example, a 500 becomes an HttpResponseException
		// carrying code 500.
		if (statusLine.getStatusCode() >= 300) {
			EntityUtils.consume(entity);
			throw new HttpResponseException(statusLine.getStatusCode(), statusLine.getReasonPhrase());
		}
		// A response without a body yields null rather than a parse error.
		if (entity == null) {
			return null;
		}
		return LicenseObjectMapper.getInstance().readValue(EntityUtils.toString(entity, "UTF-8"), responseType);
	}

}
