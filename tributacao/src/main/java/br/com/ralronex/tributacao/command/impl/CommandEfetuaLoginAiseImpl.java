/*
 * Runs a login through the login service with the user name, password and authentication manager
 * set by the caller, and keeps whether it succeeded.
 */
package br.com.ralronex.tributacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.command.CommandEfetuaLoginAise;
import br.com.ralronex.tributacao.service.impl.SrvLoginAiseImpl;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.security.authentication.AuthenticationManager;

@Scope("prototype")
@EloCommand("commandEfetuaLoginAise")
public class CommandEfetuaLoginAiseImpl implements CommandEfetuaLoginAise {
	
	private String usuario;
	private String senha;
	
	/**
	 * Declared as a primitive, so isAutenticado returns false, not null, before execute runs.
	 * Unlike the web-access login command, it cannot hold an unknown state.
	 */
	private boolean autenticado;
	
	/**
	 * Set by the caller rather than injected, and passed to the service unchanged.
	 */
	private AuthenticationManager authenticationManager;

	@Resource
	private SrvLoginAiseImpl srvLoginAiseImpl;

	public void execute() throws BaseException {
		autenticado = srvLoginAiseImpl.login(usuario, senha, authenticationManager);
	}

	@Override
	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	@Override
	public void setSenha(String senha) {
		this.senha = senha;
	}

	@Override
	public boolean isAutenticado() {
		return autenticado;
	}

	@Override
	public void setAuthenticationManager(
			AuthenticationManager authenticationManager) {
		this.authenticationManager = authenticationManager;
	}
}
