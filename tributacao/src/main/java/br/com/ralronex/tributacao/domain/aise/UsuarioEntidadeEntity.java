/*
 * Entity with an embedded composite key and no other state; its identity in sets and maps rests
 * wholly on that key, so two instances whose UsuarioEntidadePK values are equal count as the same
 * row.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Links a user to an entidade; the owning user is part of the embedded key.
 */
@Entity(name = "UsuarioEntidade")
@Table(name = "USUARIOENTIDADE")
public class UsuarioEntidadeEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private UsuarioEntidadePK id;

	public UsuarioEntidadePK getId() {
		return id;
	}

	public void setId(UsuarioEntidadePK id) {
		this.id = id;
	}

	/**
	 * Only id counts: a null id hashes to 31*1+0 = 31, and any other id gives 31 plus the key's
	 * own hash.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	/**
	 * An exact class match is required, so an instance of a subclass never equals this one; two
	 * instances that both have null ids are equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		UsuarioEntidadeEntity other = (UsuarioEntidadeEntity) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

}
