/*
 * Identity-document data exchanged as JSON: a number, an issue date, an issuing body and a state.
 * Only numero can be read in code; the other three can only be set, and they reach JSON through
 * field visibility.
 */
package br.com.ralronex.unico.rest.domain;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.io.Serializable;

import org.joda.time.LocalDate;

/**
 * Every field is written to and read from JSON, including those without accessors.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class RgUnico implements Serializable {

	private static final long serialVersionUID = 1L;

	private String numero;

	/**
	 * Joda-Time LocalDate, which holds a date with no time of day or zone.
	 */
	private LocalDate dataEmissao;

	private String orgaoEmissor;

	private UFUnico uf;

	public String getNumero() {
		return numero;
	}

	public void setNumero(final String numero) {
		this.numero = numero;
	}

	public void setDataEmissao(final LocalDate dataEmissao) {
		this.dataEmissao = dataEmissao;
	}

	public void setOrgaoEmissor(final String orgaoEmissor) {
		this.orgaoEmissor = orgaoEmissor;
	}

	public void setUf(final UFUnico uf) {
		this.uf = uf;
	}

}
