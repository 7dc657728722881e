/*
 * Composite key for ExercicioEntity that joins an EntidadeEntity by its entidade column and adds
 * the exercise number. It defines value-based equals and hashCode, as JPA ids require.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.tributacao.domain.EntidadeEntity;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@Embeddable
public class ExercicioEntityPK implements Serializable {
	private static final long serialVersionUID = 1L;

	@ManyToOne
	@JoinColumn(name = "entidade", referencedColumnName = "entidade")
	private EntidadeEntity entidade;
	private Long exercicio;

	public EntidadeEntity getEntidade() {
		return entidade;
	}

	public void setEntidade(EntidadeEntity entidade) {
		this.entidade = entidade;
	}

	public Long getExercicio() {
		return exercicio;
	}

	public void setExercicio(Long exercicio) {
		this.exercicio = exercicio;
	}

	/**
	 * Uses instanceof rather than an exact class check, so a subclass instance can still compare
	 * equal. entidade is compared through EntidadeEntity's own equals.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof ExercicioEntityPK)) {
			return false;
		}
		ExercicioEntityPK other = (ExercicioEntityPK) obj;
		return Objects.equals(entidade, other.entidade) && Objects.equals(exercicio, other.exercicio);
	}

	/**
	 * Objects.hash gives 31*(31+h(entidade))+h(exercicio), which is 961 when both are null.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(entidade, exercicio);
	}
}
