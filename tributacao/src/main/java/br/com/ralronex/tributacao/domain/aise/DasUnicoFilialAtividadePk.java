/*
 * Composite key of two Long parts, idDasUnico (column IDDASUNICO) and sequencia. Equality and
 * hashing compare both parts by value, so two separately built keys with the same numbers match.
 */
package br.com.ralronex.tributacao.domain.aise;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class DasUnicoFilialAtividadePk implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "IDDASUNICO")
	private Long idDasUnico;

	private Long sequencia;

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Each part is folded in as result*31 plus its hash, with null counting as 0. For
		// idDasUnico 5 and sequencia 2 this gives 31+5=36, then 36*31+2=1118.
		result = prime * result + ((idDasUnico == null) ? 0 : idDasUnico.hashCode());
		result = prime * result + ((sequencia == null) ? 0 : sequencia.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The getClass comparison means an instance of a subclass never equals an instance of this
		// class.
		if (getClass() != obj.getClass())
			return false;
		DasUnicoFilialAtividadePk other = (DasUnicoFilialAtividadePk) obj;
		if (idDasUnico == null) {
			if (other.idDasUnico != null)
				return false;
		} else if (!idDasUnico.equals(other.idDasUnico))
			return false;
		if (sequencia == null) {
			if (other.sequencia != null)
				return false;
		} else if (!sequencia.equals(other.sequencia))
			return false;
		return true;
	}
}
