/*
 * City data exchanged as JSON: id, description, an inactive flag and a UFUnico. id and descricao
 * can be read and written in code; inativo and uf can only be set, yet they still appear in JSON
 * through field visibility.
 */
package br.com.ralronex.unico.rest.domain;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.io.Serializable;

/**
 * Every field is written to and read from JSON, including those without accessors.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class CidadeUnico implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;

	private String descricao;

	private Boolean inativo;

	private UFUnico uf;

	public Long getId() {
		return id;
	}

	public void setId(final Long id) {
		this.id = id;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(final String descricao) {
		this.descricao = descricao;
	}

	public void setInativo(final Boolean inativo) {
		this.inativo = inativo;
	}

	public void setUf(final UFUnico uf) {
		this.uf = uf;
	}

}
