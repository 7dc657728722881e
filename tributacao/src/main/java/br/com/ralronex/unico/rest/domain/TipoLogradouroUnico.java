/*
 * Holds a street-type record of id, source class, description and abbreviation that Jackson reads
 * and writes through the fields, so sourceClass and sigla still reach the JSON although they have
 * only setters.
 */
package br.com.ralronex.unico.rest.domain;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.io.Serializable;

/**
 * Every field is written to and read from JSON, including those without accessors.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class TipoLogradouroUnico implements Serializable {

	/**
	 * Fixed at 1, so Java serialization treats instances as compatible only while this value stays
	 * the same.
	 */
	private static final long serialVersionUID = 1L;

	private Long id;

	/**
	 * Has no getter, so only the field visibility above puts it into the JSON.
	 */
	private String sourceClass;

	private String descricao;

	private String sigla;

	public Long getId() {
		return id;
	}

	public void setId(final Long id) {
		this.id = id;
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

	public void setSigla(final String sigla) {
		this.sigla = sigla;
	}

}
