/*
 * Maps one possible answer of a model field to tribmodeloresposta: a ModeloRespostaPK key plus a
 * description, with equality and hashing on the key alone.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * One of the possible answers of a field of a model.
 */
@Entity(name = "ModeloResposta")
@Table(name = "tribmodeloresposta")
public class ModeloRespostaEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private ModeloRespostaPK id;

	/**
	 * Not part of equality, so two answers with the same key but different descriptions are equal.
	 */
	private String descricao;

	public ModeloRespostaPK getId() {
		return id;
	}

	public void setId(ModeloRespostaPK id) {
		this.id = id;
	}

	public String getDescricao() {
		return descricao;
	}

	/**
	 * The hash is 31 plus the key's hash, or 31 for a null key.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	/**
	 * Two answers whose keys are both null count as equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ModeloRespostaEntity other = (ModeloRespostaEntity) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

}
