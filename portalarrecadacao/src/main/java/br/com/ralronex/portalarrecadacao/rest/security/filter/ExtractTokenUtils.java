/*
 * Finds the request's token by trying the X-Auth-Token header, then the auth-token header, then
 * the query parameter "k".
 */
package br.com.ralronex.portalarrecadacao.rest.security.filter;

import java.util.Optional;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExtractTokenUtils {

	private static final String QUERY_TOKEN = "k";

	public static final String X_AUTH_TOKEN = "X-Auth-Token";
	public static final String AUTH_TOKEN = "auth-token";

	private static final Logger LOGGER = LoggerFactory.getLogger(ExtractTokenUtils.class);

	public static Optional<String> tryGetToken(final HttpServletRequest httpRequest) {
		// An empty header value still counts as present and ends the search.
		Optional<String> token = Optional.ofNullable(httpRequest.getHeader(X_AUTH_TOKEN));

		if (!token.isPresent()) {
			token = Optional.ofNullable(httpRequest.getHeader(AUTH_TOKEN));

			if (!token.isPresent()) {
				LOGGER.warn("Não foi possível encontrar o token no header da requisição.\nTentando localizar o token como parâmetro query");
				// getParameter also reads form fields of a form-encoded POST body; an absent
				// parameter gives an empty Optional.
				return Optional.ofNullable(httpRequest.getParameter(QUERY_TOKEN));
			} else {
				LOGGER.debug("AUTH_TOKEN encontrado no header da requisição");
			}
		}

		return token;
	}
}
