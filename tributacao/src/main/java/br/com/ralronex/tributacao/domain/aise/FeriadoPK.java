/*
 * Holiday key made of a calendar date and an exercicio. The parts are set through setters only and
 * compared by value.
 */
package br.com.ralronex.tributacao.domain.aise;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Embeddable;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Embeddable
public class FeriadoPK implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * TemporalType.DATE maps to a SQL DATE, but Date.equals compares full milliseconds. Two keys
	 * for the same day are equal only if their Date values also carry the same time of day.
	 */
	@Temporal(TemporalType.DATE)
	private Date data;

	private Long exercicio;

	public void setData(Date data) {
		// Stores the caller's Date reference. Date is mutable, so changing that object later
		// changes this key's equality and hash.
		this.data = data;
	}

	public void setExercicio(Long exercicio) {
		this.exercicio = exercicio;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((data == null) ? 0 : data.hashCode());
		result = prime * result + ((exercicio == null) ? 0 : exercicio.hashCode());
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
		FeriadoPK other = (FeriadoPK) obj;
		if (data == null) {
			if (other.data != null)
				return false;
		} else if (!data.equals(other.data))
			return false;
		if (exercicio == null) {
			if (other.exercicio != null)
				return false;
		} else if (!exercicio.equals(other.exercicio))
			return false;
		return true;
	}
}
