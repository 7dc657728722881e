/*
 * Embedded two-part key of a sector, made of the distrito and setor numbers. It has no accessors.
 * Equality and hashing use both numbers in order, so sector 3 of district 1 is a different key
 * from sector 1 of district 3.
 */
package br.com.ralronex.tributacao.domain.aise;

import java.io.Serializable;

import javax.persistence.Embeddable;

/**
 * Key of a setor: the setor number within its distrito.
 */
@Embeddable
public class SetorPK implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long distrito;

	private Long setor;

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Order matters: distrito 1 with setor 3 hashes to 31 * (31 + 1) + 3 = 995, while distrito
		// 3 with setor 1 hashes to 31 * (31 + 3) + 1 = 1055.
		result = prime * result + ((distrito == null) ? 0 : distrito.hashCode());
		result = prime * result + ((setor == null) ? 0 : setor.hashCode());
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
		SetorPK other = (SetorPK) obj;
		if (distrito == null) {
			if (other.distrito != null)
				return false;
		} else if (!distrito.equals(other.distrito))
			return false;
		if (setor == null) {
			if (other.setor != null)
				return false;
		} else if (!setor.equals(other.setor))
			return false;
		return true;
	}

}
