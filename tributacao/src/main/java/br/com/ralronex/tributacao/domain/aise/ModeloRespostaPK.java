/*
 * Composite key made of a many-to-one link to ModeloCampoEntity, stored in three columns, plus the
 * numeric modeloResposta. It is embeddable and serializable so it can serve as an entity
 * identifier. Its equals and hashCode compare both parts null-safely, so two keys built separately
 * for the same row match.
 */
package br.com.ralronex.tributacao.domain.aise;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;

@Embeddable
@JsonInclude(content = JsonInclude.Include.NON_NULL)
public class ModeloRespostaPK implements Serializable {

	private static final long serialVersionUID = -8794403313199296078L;

	/**
	 * These three columns plus modeloResposta form the same four-column key that
	 * ModeloIdentificacaoEntity joins on through its modeloResposta link.
	 */
	@ManyToOne
	@JoinColumns({ @JoinColumn(name = "modelo", referencedColumnName = "modelo"),
		@JoinColumn(name = "modelogrupo", referencedColumnName = "modelogrupo"),
		@JoinColumn(name = "modelocampo", referencedColumnName = "modelocampo") })
	private ModeloCampoEntity modeloCampo;

	private Long modeloResposta;

	public ModeloCampoEntity getModeloCampo() {
		return modeloCampo;
	}

	public void setModeloCampo(ModeloCampoEntity modeloCampo) {
		this.modeloCampo = modeloCampo;
	}

	public Long getModeloResposta() {
		return modeloResposta;
	}

	public void setModeloResposta(Long modeloResposta) {
		this.modeloResposta = modeloResposta;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ModeloRespostaPK [modeloCampo=");
		builder.append(modeloCampo);
		builder.append(", modeloResposta=");
		builder.append(modeloResposta);
		builder.append("]");
		return builder.toString();
	}

	/**
	 * Null parts contribute 0; for a null modeloCampo and modeloResposta 5 the result is 31 * (31
	 * * 1 + 0) + 5 = 966.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((modeloCampo == null) ? 0 : modeloCampo.hashCode());
		result = prime * result + ((modeloResposta == null) ? 0 : modeloResposta.hashCode());
		return result;
	}

	/**
	 * Uses getClass, so an instance of a subclass is never equal to a plain key; each part matches
	 * when both sides are null or when equals holds.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ModeloRespostaPK other = (ModeloRespostaPK) obj;
		if (modeloCampo == null) {
			if (other.modeloCampo != null)
				return false;
		} else if (!modeloCampo.equals(other.modeloCampo))
			return false;
		if (modeloResposta == null) {
			if (other.modeloResposta != null)
				return false;
		} else if (!modeloResposta.equals(other.modeloResposta))
			return false;
		return true;
	}


}
