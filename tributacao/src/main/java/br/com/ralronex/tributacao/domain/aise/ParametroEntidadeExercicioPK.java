/*
 * Three-part key for a parameter's value per entidade and exercicio, with value equality over all
 * three parts.
 */
package br.com.ralronex.tributacao.domain.aise;

import java.io.Serializable;

import javax.persistence.Embeddable;

/**
 * Key of a parameter of an entidade in an exercicio: the entidade, the exercicio and the
 * parameter's name.
 */
@Embeddable
public class ParametroEntidadeExercicioPK implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long entidade;

	private Long exercicio;

	/**
	 * Compared with String.equals, so matching is case-sensitive: "VALORLAUDO" and "valorlaudo"
	 * are different parameters.
	 */
	private String parametro;

	public String getParametro() {
		return parametro;
	}

	/**
	 * For entidade 1, exercicio 2 and a null parametro the result is 31*1+1=32, then 32*31+2=994,
	 * then 994*31+0=30814.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((entidade == null) ? 0 : entidade.hashCode());
		result = prime * result + ((exercicio == null) ? 0 : exercicio.hashCode());
		result = prime * result + ((parametro == null) ? 0 : parametro.hashCode());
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
		ParametroEntidadeExercicioPK other = (ParametroEntidadeExercicioPK) obj;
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
		if (parametro == null) {
			if (other.parametro != null)
				return false;
		} else if (!parametro.equals(other.parametro))
			return false;
		return true;
	}

}
