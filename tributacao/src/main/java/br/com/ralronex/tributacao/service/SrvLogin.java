/*
 * Declares login, logout and current-user lookup; login takes the AuthenticationManager to use and
 * reports success as a Boolean.
 */
package br.com.ralronex.tributacao.service;

import br.com.ralronex.exceptionLayer.BaseException;

import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.core.userdetails.UserDetails;

/**
 * Interface que representa o Servico de Login.
 */
public interface SrvLogin {

	public Boolean login(String login, String senha, AuthenticationManager authenticationManager) throws BaseException;
	
	void logout();
	
	public UserDetails usuarioLogado();
}
