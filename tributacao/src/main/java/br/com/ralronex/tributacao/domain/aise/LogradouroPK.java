/*
 * Embedded key combining a many-to-one CidadeEntity, joined on column cidade, with a Long
 * logradouro code. Both parts have setters so callers can build a key for lookup. Equality and
 * hashing combine the two parts, handing the city part to CidadeEntity's equals and hashCode.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.tributacao.domain.CidadeEntity;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * Key of a street: the city and the street code, numbered per city.
 */
@Embeddable
public class LogradouroPK implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The city is an entity reference, so two keys for the same city match only if CidadeEntity's
	 * equals treats their instances as equal.
	 */
	@ManyToOne
	@JoinColumn(name = "cidade", referencedColumnName = "cidade")
	private CidadeEntity cidade;

	private Long logradouro;

	public CidadeEntity getCidade() {
		return cidade;
	}

	public void setCidade(CidadeEntity cidade) {
		this.cidade = cidade;
	}

	public Long getLogradouro() {
		return logradouro;
	}

	public void setLogradouro(Long logradouro) {
		this.logradouro = logradouro;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((cidade == null) ? 0 : cidade.hashCode());
		// With a city hashing to 5 and logradouro 12, the hash is (31+5)*31+12 = 1128. A null part
		// counts as 0.
		result = prime * result + ((logradouro == null) ? 0 : logradouro.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		LogradouroPK other = (LogradouroPK) obj;
		if (cidade == null) {
			if (other.cidade != null)
				return false;
		} else if (!cidade.equals(other.cidade))
			return false;
		if (logradouro == null) {
			if (other.logradouro != null)
				return false;
		} else if (!logradouro.equals(other.logradouro))
			return false;
		return true;
	}

}
