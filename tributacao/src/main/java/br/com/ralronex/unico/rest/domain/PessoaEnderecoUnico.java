package br.com.ralronex.unico.rest.domain;

import java.io.Serializable;

public class PessoaEnderecoUnico implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;

	private EnderecoUnico endereco;

	/**
	 * Starts as false, so an address is principal only when it is set so.
	 */
	private Boolean principal = false;

	public Long getId() {
		return id;
	}

	public void setId(final Long id) {
		this.id = id;
	}

	public EnderecoUnico getEndereco() {
		return endereco;
	}

	public void setEndereco(final EnderecoUnico endereco) {
		this.endereco = endereco;
	}

	public Boolean getPrincipal() {
		return principal;
	}

	public void setPrincipal(final Boolean principal) {
		this.principal = principal;
	}

	/**
	 * Two address links are the same when they have the same id.
	 */
	@Override
	public int hashCode() {
		return (id == null) ? 0 : id.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		PessoaEnderecoUnico other = (PessoaEnderecoUnico) obj;
		return id == null ? other.id == null : id.equals(other.id);
	}

}
