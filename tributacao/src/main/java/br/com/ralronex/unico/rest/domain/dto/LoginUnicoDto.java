package br.com.ralronex.unico.rest.domain.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.io.Serializable;

/**
 * Body of the login request: the user and the password.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class LoginUnicoDto implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String usuario;

	private final String senha;

	public LoginUnicoDto(final String usuario, final String senha) {
		this.usuario = usuario;
		this.senha = senha;
	}

}
