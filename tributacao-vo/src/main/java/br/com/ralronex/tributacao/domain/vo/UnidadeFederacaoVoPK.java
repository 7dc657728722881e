/*
 * Value object pairing a country code with a federation-unit string, so that the two are compared
 * and hashed together as one key. It is Serializable, and equals and hashCode both use the same
 * two fields. A null field counts as a value: two keys that are both null in the same field still
 * match.
 */
package br.com.ralronex.tributacao.domain.vo;

import java.io.Serializable;

public class UnidadeFederacaoVoPK implements Serializable {
	private static final long serialVersionUID = 4334046762149004641L;
	private Long codigoPais;
	private String unidadeFederacao;

	/**
	 * Leaves both fields null until the setters run. This is still a usable key, because equals
	 * and hashCode handle null.
	 */
	public UnidadeFederacaoVoPK() {}
	
	public UnidadeFederacaoVoPK(Long codigoPais, String unidadeFederacao) {
		this.codigoPais = codigoPais;
		this.unidadeFederacao = unidadeFederacao;
	}

	public Long getCodigoPais() {
		return codigoPais;
	}

	/**
	 * Changing either field after the key is placed in a hash-based collection changes its
	 * hashCode, so it would no longer be found there.
	 */
	public void setCodigoPais(Long codigoPais) {
		this.codigoPais = codigoPais;
	}

	public String getUnidadeFederacao() {
		return unidadeFederacao;
	}

	public void setUnidadeFederacao(String unidadeFederacao) {
		this.unidadeFederacao = unidadeFederacao;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// A null field adds 0. For example, codigoPais 1L with a null unidadeFederacao gives
		// 31*1+1 = 32, then 31*32+0 = 992.
		result = prime * result + ((codigoPais == null) ? 0 : codigoPais.hashCode());
		result = prime * result + ((unidadeFederacao == null) ? 0 : unidadeFederacao.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Comparing classes exactly means an instance of a subclass never equals an instance of
		// this class.
		if (getClass() != obj.getClass()) {
			return false;
		}
		UnidadeFederacaoVoPK other = (UnidadeFederacaoVoPK) obj;
		if (codigoPais == null) {
			if (other.codigoPais != null) {
				return false;
			}
		} else if (!codigoPais.equals(other.codigoPais)) {
			return false;
		}
		if (unidadeFederacao == null) {
			if (other.unidadeFederacao != null) {
				return false;
			}
		} else if (!unidadeFederacao.equals(other.unidadeFederacao)) {
			return false;
		}
		return true;
	}

}
