/*
 * Composite key of a street stretch, with value equality over its three Long parts so it can serve
 * as an embedded id and as a map or set key.
 */
package br.com.ralronex.tributacao.domain.aise;

import java.io.Serializable;

import javax.persistence.Embeddable;

/**
 * Key of a stretch of street: the distrito, the setor and the stretch number.
 */
@Embeddable
public class LogradouroTrechoPK implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long distrito;

	private Long setor;

	private Long logradouroTrecho;

	/**
	 * Folds the parts in order with multiplier 31, starting from 1 and counting null as 0. For
	 * distrito 1, setor 2 and stretch 3 this gives 31+1=32, then 32*31+2=994, then 994*31+3=30817.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((distrito == null) ? 0 : distrito.hashCode());
		result = prime * result + ((setor == null) ? 0 : setor.hashCode());
		result = prime * result + ((logradouroTrecho == null) ? 0 : logradouroTrecho.hashCode());
		return result;
	}

	/**
	 * Compares the parts one by one with Long.equals, treating two nulls as equal. The class must
	 * match exactly, so an instance of a subclass is never equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		LogradouroTrechoPK other = (LogradouroTrechoPK) obj;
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
		if (logradouroTrecho == null) {
			if (other.logradouroTrecho != null)
				return false;
		} else if (!logradouroTrecho.equals(other.logradouroTrecho))
			return false;
		return true;
	}

}
