/*
 * Embeddable composite key made of entidade and idAto. equals and hashCode compare both fields by
 * value, so Hibernate can match keys and use them in hash-based collections. Two keys are equal
 * only when each pair of fields is equal or both are null.
 */
package br.com.ralronex.tributacao.domain.aise;

import java.io.Serializable;

import javax.persistence.Embeddable;

@Embeddable
public class AtoPK implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long entidade;

	private Long idAto;

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((entidade == null) ? 0 : entidade.hashCode());
		result = prime * result + ((idAto == null) ? 0 : idAto.hashCode());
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
		AtoPK other = (AtoPK) obj;
		if (entidade == null) {
			if (other.entidade != null)
				return false;
		} else if (!entidade.equals(other.entidade))
			return false;
		if (idAto == null) {
			if (other.idAto != null)
				return false;
		} else if (!idAto.equals(other.idAto))
			return false;
		return true;
	}
}
