package br.com.ralronex.portalarrecadacao.rest.security.exception;

import org.springframework.security.core.AuthenticationException;

/**
 * Failed REST sign-in or invalid token. It is a Spring Security AuthenticationException, so the
 * authentication filter answers it with 401.
 */
public class UserAuthenticationException extends AuthenticationException {

	private static final long serialVersionUID = 1L;

	public UserAuthenticationException(String msg) {
		super(msg);
	}

	public UserAuthenticationException(String msg, Throwable t) {
		super(msg, t);
	}
}
