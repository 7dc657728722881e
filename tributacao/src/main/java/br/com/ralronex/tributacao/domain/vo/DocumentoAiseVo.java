/*
 * Serializable pair of exercicio and idDocumento with hand-written getters and setters; equals and
 * hashCode are not overridden, so instances compare by identity.
 */
package br.com.ralronex.tributacao.domain.vo;

import java.io.Serializable;

public class DocumentoAiseVo implements Serializable{

	/**
	 * An explicit id means the serialization version is not derived from the class shape.
	 */
	private static final long serialVersionUID = 1L;

	private Long exercicio;
	private Long idDocumento;
	
	public Long getExercicio() {
		return exercicio;
	}
	public void setExercicio(Long exercicio) {
		this.exercicio = exercicio;
	}
	public Long getIdDocumento() {
		return idDocumento;
	}
	public void setIdDocumento(Long idDocumento) {
		this.idDocumento = idDocumento;
	}
}
