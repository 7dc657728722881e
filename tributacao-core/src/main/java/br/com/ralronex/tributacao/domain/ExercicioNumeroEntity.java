/*
 * Adds numero and exercicio accessors to IdEntity, with checks telling whether each is absent.
 */
package br.com.ralronex.tributacao.domain;

public interface ExercicioNumeroEntity extends IdEntity {

	Long getNumero();

	void setNumero(Long numero);

	Long getExercicio();

	void setExercicio(Long exercicio);

	Boolean notExistExercicio();

	Boolean notExistNumero();
	
}
