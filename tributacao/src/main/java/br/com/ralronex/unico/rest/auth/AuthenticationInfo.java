package br.com.ralronex.unico.rest.auth;

import java.io.Serializable;

/**
 * Credentials for the Unico module: a token, or a user name and password to obtain one.
 */
public class AuthenticationInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String token;

	private String userName;

	private String password;

	public String getToken() {
		return token;
	}

	public void setToken(final String token) {
		this.token = token;
	}

	public String getUserName() {
		return userName;
	}

	public String getPassword() {
		return password;
	}

}
