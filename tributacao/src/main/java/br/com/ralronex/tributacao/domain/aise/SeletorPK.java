/*
 * Composite key made of a module, referenced through the modulo column, and a seletor string.
 * equals and hashCode compare both parts, as key lookups require.
 */
package br.com.ralronex.tributacao.domain.aise;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@Embeddable
public class SeletorPK implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Because the key holds the module entity itself, key equality and hash depend on
	 * ModuloEntity's own equals and hashCode.
	 */
	@ManyToOne
	@JoinColumn(name = "modulo", referencedColumnName = "modulo")
	private ModuloEntity modulo;

	private String seletor;

	public ModuloEntity getModulo() {
		return modulo;
	}

	public void setModulo(ModuloEntity modulo) {
		this.modulo = modulo;
	}

	public String getSeletor() {
		return seletor;
	}

	public void setSeletor(String seletor) {
		this.seletor = seletor;
	}

	/**
	 * A key with a null module and a null seletor hashes to 31*31 = 961 and equals any other such
	 * key.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((modulo == null) ? 0 : modulo.hashCode());
		result = prime * result + ((seletor == null) ? 0 : seletor.hashCode());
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
		SeletorPK other = (SeletorPK) obj;
		if (modulo == null) {
			if (other.modulo != null)
				return false;
		} else if (!modulo.equals(other.modulo))
			return false;
		if (seletor == null) {
			if (other.seletor != null)
				return false;
		} else if (!seletor.equals(other.seletor))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "SeletorPK [modulo=" + modulo + ", seletor=" + seletor + "]";
	}

}
