/*
 * Maps ParametroGeral rows, each holding a setting's text value under a composite module-and-name
 * key and tied to an entidade. Only the value can be changed after loading.
 */
package br.com.ralronex.tributacao.domain;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * A configuration value, keyed by module and parameter name.
 */
@Entity(name = "ParametroGeral")
@Table(name = "ParametroGeral")
public class ParametroGeralEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private ParametroGeralPK id;

	private String valor;

	private String descricao;

	/**
	 * Joins on column entidade, which is also the name of EntidadeEntity's primary-key column.
	 */
	@ManyToOne
	@JoinColumn(name = "entidade", referencedColumnName = "entidade")
	private EntidadeEntity entidade;

	public ParametroGeralPK getId() {
		return id;
	}

	public String getValor() {
		return valor;
	}

	/**
	 * Stores the text as given, with no parsing.
	 */
	public void setValor(final String valor) {
		this.valor = valor;
	}

	public String getDescricao() {
		return descricao;
	}

}
