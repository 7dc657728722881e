/*
 * Authenticates a user through the alvará authentication service and keeps the returned token.
 * Callers set the user, call execute, then read getToken. The token stays null until execute has
 * run, and each execute replaces it.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandAuthenticate;
import br.com.ralronex.portalarrecadacao.rest.dto.UserDTO;
import br.com.ralronex.portalarrecadacao.rest.response.TokenResponse;
import br.com.ralronex.portalarrecadacao.rest.service.SrvAuthenticationAlvara;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;

@EloCommand("commandAuthenticate")
@Scope("prototype")
public class CommandAuthenticateImpl implements CommandAuthenticate {

	private TokenResponse token;
	
	private UserDTO user;
	
	@Autowired
	private SrvAuthenticationAlvara srvAuthenticationAlvara;
	
	public void execute() throws BaseException {
		// Whatever the service returns is stored unchanged, and any BaseException it throws
		// propagates to the caller.
		token = srvAuthenticationAlvara.authenticate(user);
	}

	@Override
	public void setUser(UserDTO user) {
		this.user = user;
	}

	@Override
	public TokenResponse getToken() {
		return token;
	}

}
