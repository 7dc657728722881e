/*
 * Maps the Pais table of countries as a read-only record with a description, an abbreviation and a
 * central-bank code.
 */
package br.com.ralronex.tributacao.domain;

import br.com.ralronex.domainLayer.EntityDef;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Skips Hibernate proxy internals when a lazily loaded country is written as JSON.
 */
@JsonIgnoreProperties({ "hibernateLazyInitializer", "handler" })
@Entity(name = "Pais")
@Table(name = "Pais")
public class PaisEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "pais")
	private Long id;

	private String descricao;

	private String sigla;

	private String codigoBacen;

	public Long getId() {
		return id;
	}

	public String getDescricao() {
		return descricao;
	}

	public String getSigla() {
		return sigla;
	}

	public String getCodigoBacen() {
		return codigoBacen;
	}

	@Override
	public String toString() {
		// Prints only id and descricao; sigla and codigoBacen are left out.
		return "PaisEntity [id=" + id + ", descricao=" + descricao + "]";
	}

}
