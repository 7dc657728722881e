/*
 * Holds the two-part key of ParametroGeralEntity and compares it by value. The persistence
 * provider and hash-based collections therefore treat two keys with the same module and name as
 * one row.
 */
package br.com.ralronex.tributacao.domain;

import java.io.Serializable;

import javax.persistence.Embeddable;

/**
 * Key of a general parameter: the module code and the parameter name.
 */
@Embeddable
public class ParametroGeralPK implements Serializable {

	private static final long serialVersionUID = 1L;

	private String modulo;

	private String parametro;

	/**
	 * No-argument constructor the persistence provider uses before it fills the fields.
	 */
	public ParametroGeralPK() {
	}

	public ParametroGeralPK(final String modulo, final String parametro) {
		this.modulo = modulo;
		this.parametro = parametro;
	}

	public String getModulo() {
		return modulo;
	}

	public String getParametro() {
		return parametro;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Each null field counts as 0, so a key with both fields null hashes to 31 * 31 = 961.
		result = prime * result + ((modulo == null) ? 0 : modulo.hashCode());
		result = prime * result + ((parametro == null) ? 0 : parametro.hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof ParametroGeralPK)) {
			return false;
		}
		ParametroGeralPK other = (ParametroGeralPK) obj;
		// Two null fields match each other; a null never matches a non-null value.
		return (modulo == null ? other.modulo == null : modulo.equals(other.modulo))
				&& (parametro == null ? other.parametro == null : parametro.equals(other.parametro));
	}

	@Override
	public String toString() {
		return "ParametroGeralPK [modulo=" + modulo + ", parametro=" + parametro + "]";
	}

}
