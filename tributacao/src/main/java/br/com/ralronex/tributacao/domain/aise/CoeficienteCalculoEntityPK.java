/*
 * Five-part key of a calculation coefficient: the entidade and exercicio reference, a numeric
 * coefficient type and three text fields. A coefficient matches only when all five parts are
 * equal, so a lookup must fill each campo exactly as it was stored, nulls included. Its equals and
 * hashCode compare every part.
 */
package br.com.ralronex.tributacao.domain.aise;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;

@Embeddable
public class CoeficienteCalculoEntityPK implements Serializable {

	private static final long serialVersionUID = 1L;

	@ManyToOne
	@JoinColumns({ @JoinColumn(name = "entidade", referencedColumnName = "entidade"),
			@JoinColumn(name = "exercicio", referencedColumnName = "exercicio") })
	private EntidadeTributacaoEntity entidadeTributacao;

	private Long tipoCoeficiente;

	/**
	 * Compared with String.equals, so matching is case-sensitive and a value with a trailing space
	 * is a different key.
	 */
	private String campo1;

	private String campo2;

	private String campo3;

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((entidadeTributacao == null) ? 0 : entidadeTributacao.hashCode());
		result = prime * result + ((tipoCoeficiente == null) ? 0 : tipoCoeficiente.hashCode());
		result = prime * result + ((campo1 == null) ? 0 : campo1.hashCode());
		result = prime * result + ((campo2 == null) ? 0 : campo2.hashCode());
		// With all five parts null the hash is 31 to the fifth power, 28629151; for larger inputs
		// the int arithmetic wraps, which hashCode tolerates.
		result = prime * result + ((campo3 == null) ? 0 : campo3.hashCode());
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
		CoeficienteCalculoEntityPK other = (CoeficienteCalculoEntityPK) obj;
		if (entidadeTributacao == null) {
			if (other.entidadeTributacao != null)
				return false;
		} else if (!entidadeTributacao.equals(other.entidadeTributacao))
			return false;
		if (tipoCoeficiente == null) {
			if (other.tipoCoeficiente != null)
				return false;
		} else if (!tipoCoeficiente.equals(other.tipoCoeficiente))
			return false;
		if (campo1 == null) {
			if (other.campo1 != null)
				return false;
		} else if (!campo1.equals(other.campo1))
			return false;
		if (campo2 == null) {
			if (other.campo2 != null)
				return false;
		} else if (!campo2.equals(other.campo2))
			return false;
		if (campo3 == null) {
			if (other.campo3 != null)
				return false;
		} else if (!campo3.equals(other.campo3))
			return false;
		return true;
	}
}
