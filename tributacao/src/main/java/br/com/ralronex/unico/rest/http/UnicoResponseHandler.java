/*
 * Response handler that turns an HttpClient response into an object of a fixed type by reading the
 * body as UTF-8 JSON with the shared UnicoObjectMapper. handleResponse checks the status first and
 * deserializes only afterwards, so error bodies never reach the success type. Error bodies are
 * parsed as ErrorMessage and surfaced as EloValidationException carrying the violation list.
 */
package br.com.ralronex.unico.rest.http;

import br.com.ralronex.unico.rest.exception.EloValidationException;
import br.com.ralronex.unico.rest.exception.ErrorMessage;
import br.com.ralronex.unico.rest.mapper.UnicoObjectMapper;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.google.common.base.Charsets;
import com.google.common.io.CharStreams;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;

public class UnicoResponseHandler<T> implements ResponseHandler<T> {

	private final Class<? extends T> responseType;

	public UnicoResponseHandler(Class<T> responseType) {
		if (responseType == null) {
			throw new IllegalArgumentException("The response type must not be null");
		}
		this.responseType = responseType;
	}

	public T handleResponse(final HttpResponse response) throws ClientProtocolException, IOException {
		checkResponseStatus(response);
		return deserializeResponse(response);
	}

	private void checkResponseStatus(HttpResponse response) throws ClientProtocolException {
		HttpEntity entity = response.getEntity();
		StatusLine statusLine = response.getStatusLine();
		// Any status of 300 or above, redirects included, has its body, when present, read as an
		// ErrorMessage and raised as EloValidationException. The detail is used when the message is null.
		if (statusLine.getStatusCode() >= 300) {
			if (entity == null) {
				throw new ClientProtocolException("A resposta de erro não possui conteúdo: " + statusLine);
			}
			// The EloValidationException thrown inside this try is not an IOException, so it
			// propagates unchanged; only a failure to read or parse the error body is wrapped in
			// IllegalStateException.
			try {
				ErrorMessage error = deserializeResponse(response, ErrorMessage.class);
				throw new EloValidationException(
					error.getMessage() != null ? error.getMessage() : error.getDetail(),
					error.getViolations()
				);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		
		// A success status with no entity is rejected here because deserializeResponse calls
		// getEntity().getContent() without its own null check.
		if (entity == null) {
			throw new ClientProtocolException("O conteúdo da resposta está vazia.");
		}
	}

	private <E> E deserializeResponse(HttpResponse response, Class<E> clazzType) throws IOException, JsonParseException, JsonMappingException {
		// try-with-resources closes the entity stream once the whole body has been read into a
		// string; the reader wraps that same stream.
		try(InputStream content = response.getEntity().getContent()) {
			String json = CharStreams.toString(new InputStreamReader(content, Charsets.UTF_8));
	
			return UnicoObjectMapper.getInstance().readValue(json, clazzType);
		}
	}

	private T deserializeResponse(HttpResponse response) throws IOException, JsonParseException, JsonMappingException {
		return deserializeResponse(response, responseType);
	}
}
