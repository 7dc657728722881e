package br.com.ralronex.unico.rest.domain;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.io.Serializable;

import org.joda.time.LocalDate;

/**
 * Every field is written to and read from JSON, including those without accessors.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class ArquivoUnico implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;

	private String nome;

	private LocalDate dataCriacao;

	public void setId(final Long id) {
		this.id = id;
	}

	public void setNome(final String nome) {
		this.nome = nome;
	}

	public void setDataCriacao(final LocalDate dataCriacao) {
		this.dataCriacao = dataCriacao;
	}

}
