/*
 * Composite key of three Long parts (entidade, exercicio, servico) that a JPA entity can embed as
 * its identifier. The accessors are package-private, so only classes in this package can read or
 * set the parts. equals and hashCode both use all three parts and treat two nulls in the same
 * position as a match, so keys built separately from the same values compare and hash alike.
 */
package br.com.ralronex.tributacao.domain.aise;

import java.io.Serializable;

import javax.persistence.Embeddable;

@Embeddable
public class ServicoPK  implements Serializable{

	private static final long serialVersionUID = 7810291360492627000L;

	private Long entidade;

	private Long exercicio;

	private Long servico;

	Long getEntidade() {
		return entidade;
	}

	void setEntidade(Long entidade) {
		this.entidade = entidade;
	}

	Long getExercicio() {
		return exercicio;
	}

	void setExercicio(Long exercicio) {
		this.exercicio = exercicio;
	}

	Long getServico() {
		return servico;
	}

	void setServico(Long servico) {
		this.servico = servico;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ServicoPK [entidade=");
		builder.append(entidade);
		builder.append(", exercicio=");
		builder.append(exercicio);
		builder.append(", servico=");
		builder.append(servico);
		builder.append("]");
		return builder.toString();
	}

	/**
	 * Folds the three parts with multiplier 31, using 0 for a null part; for entidade=1,
	 * exercicio=2, servico=3 it gives 31+1=32, then 31*32+2=994, then 31*994+3=30817.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((entidade == null) ? 0 : entidade.hashCode());
		result = prime * result + ((exercicio == null) ? 0 : exercicio.hashCode());
		result = prime * result + ((servico == null) ? 0 : servico.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires the exact same runtime class, so an instance of any subclass is never equal to
		// a plain ServicoPK.
		if (getClass() != obj.getClass())
			return false;
		ServicoPK other = (ServicoPK) obj;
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
		if (servico == null) {
			if (other.servico != null)
				return false;
		} else if (!servico.equals(other.servico))
			return false;
		return true;
	}
}
