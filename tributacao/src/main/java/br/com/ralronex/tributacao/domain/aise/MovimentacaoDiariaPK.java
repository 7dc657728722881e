/*
 * Composite key of a day of movements over the DATA and ENTIDADE columns, with value equality over
 * both parts.
 */
package br.com.ralronex.tributacao.domain.aise;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Key of a day of movements: the date and the entidade.
 */
@Embeddable
public class MovimentacaoDiariaPK implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Stored as a date only, but held in memory as a java.util.Date that carries a time part.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "DATA")
	private Date data;

	@Column(name = "ENTIDADE")
	private Long entidade;

	public Date getData() {
		return data;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((data == null) ? 0 : data.hashCode());
		result = prime * result + ((entidade == null) ? 0 : entidade.hashCode());
		return result;
	}

	/**
	 * Date.equals compares the full instant, so two keys for the same day and entidade whose Dates
	 * differ in time of day are unequal here, and their hashes differ too.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		MovimentacaoDiariaPK other = (MovimentacaoDiariaPK) obj;
		if (data == null) {
			if (other.data != null)
				return false;
		} else if (!data.equals(other.data))
			return false;
		if (entidade == null) {
			if (other.entidade != null)
				return false;
		} else if (!entidade.equals(other.entidade))
			return false;
		return true;
	}

}
