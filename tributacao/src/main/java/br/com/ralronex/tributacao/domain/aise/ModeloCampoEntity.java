/*
 * Maps a field of a model group to tribmodelocampo, identified only by ModeloCampoPK, to which
 * equality and hashing delegate.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * A field (question) of a group of a model.
 */
@Entity(name = "ModeloCampo")
@Table(name = "tribmodelocampo")
public class ModeloCampoEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	/**
	 * The annotation sits on the field, so JPA fills it directly; there is no setter, and the key
	 * is read through getId.
	 */
	@EmbeddedId
	private ModeloCampoPK id;

	public ModeloCampoPK getId() {
		return id;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	/**
	 * Two entities whose keys are both null count as equal; otherwise the key's equals decides.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ModeloCampoEntity other = (ModeloCampoEntity) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

}
