/*
 * Embeddable composite key that combines a many-to-one reference to ModeloGrupoEntity, joined on
 * modelo and modeloGrupo, with a Long modeloCampo. The key therefore spans three columns. equals,
 * hashCode and toString all read the same two fields and delegate to ModeloGrupoEntity for the
 * reference.
 */
package br.com.ralronex.tributacao.domain.aise;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;

@Embeddable
public class ModeloCampoPK implements Serializable {

	private static final long serialVersionUID = -2510665574183728414L;

	/**
	 * Two-column join, so the referenced ModeloGrupoEntity must expose both modelo and modeloGrupo
	 * columns.
	 */
	@ManyToOne
	@JoinColumns(value = { @JoinColumn(name = "modelo", referencedColumnName = "modelo"),
			@JoinColumn(name = "modeloGrupo", referencedColumnName = "modeloGrupo") })
	private ModeloGrupoEntity modeloGrupo;

	private Long modeloCampo;

	public ModeloGrupoEntity getModeloGrupo() {
		return modeloGrupo;
	}

	public void setModeloGrupo(ModeloGrupoEntity modeloGrupo) {
		this.modeloGrupo = modeloGrupo;
	}

	public Long getModeloCampo() {
		return modeloCampo;
	}

	public void setModeloCampo(Long modeloCampo) {
		this.modeloCampo = modeloCampo;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ModeloCampoPK [modeloGrupo=");
		builder.append(modeloGrupo);
		builder.append(", modeloCampo=");
		builder.append(modeloCampo);
		builder.append("]");
		return builder.toString();
	}

	/**
	 * Both fields must match, and a null field matches only a null field in the other key.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		ModeloCampoPK other = (ModeloCampoPK) obj;
		if (modeloCampo == null) {
			if (other.modeloCampo != null) {
				return false;
			}
		} else if (!modeloCampo.equals(other.modeloCampo)) {
			return false;
		}
		if (modeloGrupo == null) {
			if (other.modeloGrupo != null) {
				return false;
			}
		} else if (!modeloGrupo.equals(other.modeloGrupo)) {
			return false;
		}
		return true;
	}

	/**
	 * Hashes modeloCampo first, then modeloGrupo. For modeloCampo 5 and no group, 31 * 1 + 5 = 36,
	 * then 31 * 36 + 0 = 1116.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((modeloCampo == null) ? 0 : modeloCampo.hashCode());
		result = prime * result + ((modeloGrupo == null) ? 0 : modeloGrupo.hashCode());
		return result;
	}

}
