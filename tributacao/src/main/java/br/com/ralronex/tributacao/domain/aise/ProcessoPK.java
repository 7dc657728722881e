/*
 * Three-part Long key of a process. Because of value equality, the same process number in two
 * exercicios or two entidades is a different key.
 */
package br.com.ralronex.tributacao.domain.aise;

import java.io.Serializable;

import javax.persistence.Embeddable;

/**
 * Key of an administrative process: the entidade, the exercicio (year) and the process number.
 */
@Embeddable
public class ProcessoPK implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long entidade;

	private Long exercicio;

	private Long idProcesso;

	/**
	 * For entidade 1, exercicio 2 and process 3 the result is 31*1+1=32, then 32*31+2=994, then
	 * 994*31+3=30817.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((entidade == null) ? 0 : entidade.hashCode());
		result = prime * result + ((exercicio == null) ? 0 : exercicio.hashCode());
		result = prime * result + ((idProcesso == null) ? 0 : idProcesso.hashCode());
		return result;
	}

	/**
	 * Each part is compared with Long.equals, and two nulls count as equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ProcessoPK other = (ProcessoPK) obj;
		if (entidade == null) {
			if (other.entidade != null)
				return false;
		} else if (!entidade.equals(other.entidade))
			return false;
		if (exercicio == null) {
			if (other.exercicio != null)
				return false;
		} else if (!exercicio.equals(other.exercicio))
			return false;
		if (idProcesso == null) {
			if (other.idProcesso != null)
				return false;
		} else if (!idProcesso.equals(other.idProcesso))
			return false;
		return true;
	}

}
