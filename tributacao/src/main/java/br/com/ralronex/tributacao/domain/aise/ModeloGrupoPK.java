/*
 * Composite key whose first part is an association to the model rather than a plain number, so the
 * modelo join column forms part of the group's primary key.
 */
package br.com.ralronex.tributacao.domain.aise;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * Key of a group of a model: the model and the group number within it.
 */
@Embeddable
public class ModeloGrupoPK implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Equality uses ModeloEntity.equals, which compares only the model id, so two different
	 * instances loaded for the same model make equal keys.
	 */
	@ManyToOne
	@JoinColumn(name = "modelo", referencedColumnName = "modelo")
	private ModeloEntity modelo;

	private Long modeloGrupo;

	public ModeloEntity getModelo() {
		return modelo;
	}

	public Long getModeloGrupo() {
		return modeloGrupo;
	}

	/**
	 * With model id 5 (model hash 36) and group 2, the result is 31*1+36=67, then 67*31+2=2079.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((modelo == null) ? 0 : modelo.hashCode());
		result = prime * result + ((modeloGrupo == null) ? 0 : modeloGrupo.hashCode());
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
		ModeloGrupoPK other = (ModeloGrupoPK) obj;
		if (modelo == null) {
			if (other.modelo != null)
				return false;
		} else if (!modelo.equals(other.modelo))
			return false;
		if (modeloGrupo == null) {
			if (other.modeloGrupo != null)
				return false;
		} else if (!modeloGrupo.equals(other.modeloGrupo))
			return false;
		return true;
	}

}
