/*
 * Carries a neighbourhood record as a plain mutable bean, with an id, a source class label, a
 * description, its city and an inactive flag, for exchange as JSON through Jackson.
 */
package br.com.ralronex.unico.rest.domain;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;

/**
 * Jackson leaves out null fields when writing, so an unset id or cidade produces no key at all.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class BairroUnico implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String sourceClass;

	private String descricao;

	private CidadeUnico cidade;
	
	/**
	 * Starts false, so a new record counts as active until set; setInativo(null) still stores
	 * null.
	 */
	private Boolean inativo = false;

	public Long getId() {
		return id;
	}

	public void setId(final Long id) {
		this.id = id;
	}

	public String getSourceClass() {
		return sourceClass;
	}

	public void setSourceClass(final String sourceClass) {
		this.sourceClass = sourceClass;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(final String descricao) {
		this.descricao = descricao;
	}

	public CidadeUnico getCidade() {
		return cidade;
	}

	public void setCidade(final CidadeUnico cidade) {
		this.cidade = cidade;
	}

	public Boolean getInativo() {
		return inativo;
	}

	public void setInativo(final Boolean inativo) {
		this.inativo = inativo;
	}

}
