/*
 * Serializable value object holding a laudo alvará id. equals, hashCode and toString all depend
 * only on that id, handled null-safely.
 */
package br.com.ralronex.portalarrecadacao.domain;

import java.io.Serializable;

public class Laudo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long idLaudoAlvara;

	public Laudo(Long idLaudoAlvara) {
		this.idLaudoAlvara = idLaudoAlvara;
	}

	public Long getIdLaudoAlvara() {
		return idLaudoAlvara;
	}

	public void setIdLaudoAlvara(Long idLaudoAlvara) {
		this.idLaudoAlvara = idLaudoAlvara;
	}

	/**
	 * A null id contributes 0, so every Laudo with a null id hashes to 31 × 1 + 0 = 31 and such
	 * instances are equal to each other.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((idLaudoAlvara == null) ? 0 : idLaudoAlvara.hashCode());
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
		Laudo other = (Laudo) obj;
		if (idLaudoAlvara == null) {
			if (other.idLaudoAlvara != null)
				return false;
		} else if (!idLaudoAlvara.equals(other.idLaudoAlvara))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "Laudo [idLaudoAlvara=" + idLaudoAlvara + "]";
	}

}
