package br.com.ralronex.unico.rest.domain;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.io.Serializable;

/**
 * Every field is written to and read from JSON, including those without accessors.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class ModuloUnico implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;

	private String descricao;

	public void setId(final Long id) {
		this.id = id;
	}

	public void setDescricao(final String descricao) {
		this.descricao = descricao;
	}

}
