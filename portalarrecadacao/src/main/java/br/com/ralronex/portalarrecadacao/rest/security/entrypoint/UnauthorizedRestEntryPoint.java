/*
 * Answers requests refused by Spring Security with a 401 JSON body in place of the basic-auth
 * challenge. The realm name is set at construction, and the body is an error object serialized by
 * the injected mapper.
 */
package br.com.ralronex.portalarrecadacao.rest.security.entrypoint;

import br.com.ralronex.portalarrecadacao.rest.mapper.AlvaraRestObjectMapper;
import br.com.ralronex.portalarrecadacao.rest.response.AlvaraErrorMessage;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.web.authentication.www.BasicAuthenticationEntryPoint;
import org.springframework.stereotype.Component;

@Component
public class UnauthorizedRestEntryPoint extends BasicAuthenticationEntryPoint {

	private static final Logger LOGGER = LoggerFactory.getLogger(UnauthorizedRestEntryPoint.class);

	@Autowired
	private AlvaraRestObjectMapper alvaraRestObjectMapper;

	public UnauthorizedRestEntryPoint() {
		// BasicAuthenticationEntryPoint checks at startup that a realm name is set, so this call
		// must stay.
		this.setRealmName("REST realm");
	}

	@Override
	public void commence(final HttpServletRequest request, final HttpServletResponse response, final AuthenticationException authException)
			throws IOException, ServletException {

		LOGGER.warn("A requisição [{}] não foi autorizada.", request.getRequestURL().toString());

		// Status and content type are set before the body is written, since writing can commit the
		// response and later header changes would be lost. No WWW-Authenticate header is added
		// here.
		response.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
		response.setContentType(MediaType.APPLICATION_JSON.toString());

		response.getOutputStream().write(this.createUnauthorizedJsonResponse().getBytes());
	}

	public String createUnauthorizedJsonResponse() throws JsonProcessingException {
		AlvaraErrorMessage error = new AlvaraErrorMessage();
		// Only status and message are filled, giving 401 and "Unauthorized", with no exception
		// name.
		error.setStatus(HttpStatus.UNAUTHORIZED.value());
		error.setMessage("Unauthorized");

		return this.alvaraRestObjectMapper.writeValueAsString(error);
	}
}
