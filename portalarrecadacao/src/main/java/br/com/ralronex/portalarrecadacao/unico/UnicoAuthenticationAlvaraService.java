/*
 * Gives the Unico REST client its credentials. getAuthenticationInfo asks the injected SrvUnico to
 * authenticate with a fixed user name and password, then wraps the returned token in a new
 * AuthenticationInfo.
 */
package br.com.ralronex.portalarrecadacao.unico;

import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.tributacao.service.SrvUnico;
import br.com.ralronex.unico.rest.auth.AuthenticationInfo;
import br.com.ralronex.unico.rest.auth.UnicoAuthenticationService;
import br.com.ralronex.unico.rest.exception.UnicoClientException;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class UnicoAuthenticationAlvaraService extends EloLogger implements UnicoAuthenticationService {

	@Resource
	private SrvUnico srvUnico;

	@Override
	public AuthenticationInfo getAuthenticationInfo() throws UnicoClientException {
		AuthenticationInfo authInfo;

		authInfo = new AuthenticationInfo();
		String token;

		// Nothing is cached, so every call authenticates again.
		token = srvUnico.autenticar("MAISISS", "<SENHA_PLACEHOLDER>");

		authInfo.setToken(token);

		return authInfo;

	}

}
