package br.com.ralronex.unico.rest.domain;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.io.Serializable;

/**
 * Every field is written to and read from JSON, including those without accessors.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class UsuarioModuloUnico implements Serializable {

	private static final long serialVersionUID = 1L;

	private ModuloUnico modulo;

	private Boolean principal;

	public void setModulo(final ModuloUnico modulo) {
		this.modulo = modulo;
	}

	public void setPrincipal(final Boolean principal) {
		this.principal = principal;
	}

}
