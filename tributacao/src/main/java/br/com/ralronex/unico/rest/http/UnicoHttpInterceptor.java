/*
 * Apache HttpClient request interceptor that adds an X-Auth-Token header and a module header to
 * each outgoing request. It asks the authentication service for credentials on every call. A
 * stored token is sent as is. Without one, a username and password are exchanged for a token
 * through the login client. Any failure while getting the token is logged and swallowed, so the
 * request still goes out, only without the token header.
 */
package br.com.ralronex.unico.rest.http;

import br.com.ralronex.unico.rest.auth.AuthenticationInfo;
import br.com.ralronex.unico.rest.auth.UnicoAuthenticationService;
import br.com.ralronex.unico.rest.client.LoginUnicoClient;
import br.com.ralronex.util.string.EloStringUtils;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.protocol.HttpContext;

public class UnicoHttpInterceptor implements HttpRequestInterceptor {

	private static final String AUTH_TOKEN = "X-Auth-Token";

	private final Log log = LogFactory.getLog(getClass());
	private UnicoAuthenticationService unicoAuthenticationService;
	private LoginUnicoClient loginUnicoClient;

	public UnicoHttpInterceptor(
			UnicoAuthenticationService unicoAuthenticationService,
			LoginUnicoClient loginUnicoClient) {
		this.unicoAuthenticationService = unicoAuthenticationService;
		this.loginUnicoClient = loginUnicoClient;
	}

	@Override
	public void process(HttpRequest request, HttpContext context) {
		try {
			AuthenticationInfo authenticationInfo= unicoAuthenticationService.getAuthenticationInfo();
			String token = authenticationInfo.getToken();
			String usuario = authenticationInfo.getUserName();
			String password = authenticationInfo.getPassword();
			
			if (!EloStringUtils.isEmpty(token)) {
				request.addHeader(AUTH_TOKEN, token);
			} else if (!EloStringUtils.isEmpty(usuario) && !EloStringUtils.isEmpty(password)) {
				request.addHeader(AUTH_TOKEN, loginUnicoClient.autenticar(usuario, password));
			}
		} catch (Exception e) {
				log.error(e.getMessage(), e);
		}
		// Added outside the try, so the module header is sent even when authentication fails.
		request.addHeader("MODULO", "05");
	}
	
	

}
