package br.com.ralronex.unico.rest.domain;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.io.Serializable;

/**
 * Every field is written to and read from JSON, including those without accessors.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class UsuarioEntidadeUnico implements Serializable {

	private static final long serialVersionUID = 1L;

	private EntidadeUnico entidade;

	private Boolean principal;

	public void setEntidade(final EntidadeUnico entidade) {
		this.entidade = entidade;
	}

	public void setPrincipal(final Boolean principal) {
		this.principal = principal;
	}

}
