/*
 * Links a ContatoUnico to a person record under an id, with a principal flag; all three have a
 * getter and a setter.
 */
package br.com.ralronex.unico.rest.domain;

import java.io.Serializable;

public class PessoaContatoUnico implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;

	private ContatoUnico contato;

	/**
	 * Boxed and not initialised, so it stays null until it is set.
	 */
	private Boolean principal;

	public Long getId() {
		return id;
	}

	public void setId(final Long id) {
		this.id = id;
	}

	public ContatoUnico getContato() {
		return contato;
	}

	public void setContato(final ContatoUnico contato) {
		this.contato = contato;
	}

	public Boolean getPrincipal() {
		return principal;
	}

	public void setPrincipal(final Boolean principal) {
		this.principal = principal;
	}

}
