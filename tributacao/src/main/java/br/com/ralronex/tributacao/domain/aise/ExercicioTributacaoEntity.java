/*
 * Maps one fiscal year row of tribexercicio, whose only column, exercicio, is also its identifier.
 * The setter lets callers build an instance for a chosen year.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity(name = "ExercicioTributacao")
@Table(name = "tribexercicio")
public class ExercicioTributacaoEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	private Long exercicio;

	public Long getExercicio() {
		return exercicio;
	}

	public void setExercicio(Long exercicio) {
		this.exercicio = exercicio;
	}
}
