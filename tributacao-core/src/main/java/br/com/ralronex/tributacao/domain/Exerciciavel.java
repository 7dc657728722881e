/*
 * Wraps an ExercicioNumeroEntity and forwards every accessor to it, adding absence checks in which
 * null and zero count alike.
 */
package br.com.ralronex.tributacao.domain;

public class Exerciciavel implements ExercicioNumeroEntity {

	private static final long serialVersionUID = 1L;

	private ExercicioNumeroEntity entity;

	public Exerciciavel(final ExercicioNumeroEntity entity) {
		this.entity = entity;
	}

	@Override
	public Boolean notExistExercicio() {
		return getExercicio() == null || getExercicio().equals(0L);
	}

	@Override
	public Boolean notExistNumero() {
		return getNumero() == null || getNumero().equals(0L);
	}

	@Override
	public Long getId() {
		return entity.getId();
	}

	@Override
	public void setId(Long id) {
		entity.setId(id);
	}

	/**
	 * Newness comes from numero, not id. A wrapped entity that has an id but a numero of null or 0
	 * is still reported as new.
	 */
	@Override
	public Boolean isNew() {
		return notExistNumero();
	}

	@Override
	public Long getNumero() {
		return entity.getNumero();
	}

	@Override
	public void setNumero(Long numero) {
		entity.setNumero(numero);
	}

	@Override
	public Long getExercicio() {
		return entity.getExercicio();
	}

	@Override
	public void setExercicio(Long exercicio) {
		entity.setExercicio(exercicio);
	}

}
