/*
 * Composite key of a UF: a country code stored in column PAIS plus a UF code. Equality and hashing
 * use both fields, and ordering sorts by country and then by UF code. The class is Serializable,
 * as JPA requires of composite key classes.
 */
package br.com.ralronex.tributacao.domain;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import javax.persistence.Column;

@JsonIgnoreProperties({ "hibernateLazyInitializer", "handler" })
public class UnidadeFederacaoPK implements Serializable, Comparable<UnidadeFederacaoPK> {

	private static final long serialVersionUID = -5705955133677890120L;

	@Column(name = "PAIS")
	private Long codigoPais;

	private String unidadeFederacao;

	// No-argument constructor that JPA needs to instantiate the key.
	public UnidadeFederacaoPK() {
	}

	public UnidadeFederacaoPK(final Long codigoPais, final String unidadeFederacao) {
		this.codigoPais = codigoPais;
		this.unidadeFederacao = unidadeFederacao;
	}

	public Long getCodigoPais() {
		return codigoPais;
	}

	public String getUnidadeFederacao() {
		return unidadeFederacao;
	}

	public void setCodigoPais(final Long codigoPais) {
		this.codigoPais = codigoPais;
	}

	public void setUnidadeFederacao(final String unidadeFederacao) {
		this.unidadeFederacao = unidadeFederacao;
	}

	// Country decides first. For example, (1, "SP") against (1, "PR") ties on country, then "SP"
	// sorts after "PR". A null field on either side throws NullPointerException.
	@Override
	public int compareTo(UnidadeFederacaoPK o) {
		int r = codigoPais.compareTo(o.codigoPais);
		if (r != 0) {
			return r;
		}
		return unidadeFederacao.compareTo(o.unidadeFederacao);
	}

	// Combines both fields; when both are null the result is 31 * (31 * 1 + 0) + 0 = 961.
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((codigoPais == null) ? 0 : codigoPais.hashCode());
		result = prime * result + ((unidadeFederacao == null) ? 0 : unidadeFederacao.hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// instanceof also accepts subclasses of this key.
		if (!(obj instanceof UnidadeFederacaoPK)) {
			return false;
		}
		UnidadeFederacaoPK other = (UnidadeFederacaoPK) obj;
		if (codigoPais == null) {
			if (other.codigoPais != null) {
				return false;
			}
		}
		else if (!codigoPais.equals(other.codigoPais)) {
			return false;
		}
		if (unidadeFederacao == null) {
			if (other.unidadeFederacao != null) {
				return false;
			}
		}
		else if (!unidadeFederacao.equals(other.unidadeFederacao)) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("UnidadeFederacaoPK [codigoPais=");
		builder.append(codigoPais);
		builder.append(", unidadeFederacao=");
		builder.append(unidadeFederacao);
		builder.append("]");
		return builder.toString();
	}
}
