/*
 * Exposes username and password through getters only. No setter or constructor in this class
 * assigns them.
 */
package br.com.ralronex.portalarrecadacao.rest.dto;

import java.io.Serializable;

/**
 * Credentials posted to /api/login.
 */
public class UserDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String username;
	private String password;

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}

}
