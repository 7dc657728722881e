/*
 * Runs a web-access login by handing the username, the password and the caller's authentication
 * manager to the login service, and keeps its Boolean answer. The three setters supply these
 * inputs before execute, after which isAutenticado reports the outcome.
 */
package br.com.ralronex.tributacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.command.CommandEfetuaLoginAcessoWeb;
import br.com.ralronex.tributacao.service.impl.SrvLoginAcessoWebImpl;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.security.authentication.AuthenticationManager;

/**
 * Implementação de um command de login no sistema.
 *
 */
@Scope("prototype")
@EloCommand(value = "commandEfetuaLoginAcessoWeb")
public class CommandEfetuaLoginAcessoWebImpl implements CommandEfetuaLoginAcessoWeb {
	
	private String username;
	private String password;
	
	/**
	 * Declared as a Boolean object, so isAutenticado returns null rather than false when execute
	 * has not run.
	 */
	private Boolean autenticado;
	
	/**
	 * Not injected: the caller supplies it through setAuthenticationManager, and it is passed to
	 * the service as given.
	 */
	private AuthenticationManager authenticationManager;

	@Resource
	private SrvLoginAcessoWebImpl srvLoginAcessoWebImpl;

	public void execute() throws BaseException {
		autenticado = srvLoginAcessoWebImpl.login(username, password, authenticationManager);
	}

	@Override
	public void setUsername(String username) {
		this.username = username;
	}

	@Override
	public void setPassword(String password) {
		this.password = password;
	}

	@Override
	public Boolean isAutenticado() {
		return autenticado;
	}

	@Override
	public void setAuthenticationManager(
			AuthenticationManager authenticationManager) {
		this.authenticationManager = authenticationManager;
	}
}
