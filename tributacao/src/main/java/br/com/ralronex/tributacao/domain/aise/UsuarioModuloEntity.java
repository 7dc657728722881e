/*
 * Entity keyed by a user-module pair, plus a one-character novidades column that can be written
 * but not read back through methods. Equality and hash use only the embedded key.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Grants a user access to a module; the owning user is part of the embedded key.
 */
@Entity(name = "UsuarioModulo")
@Table(name = "USUARIOMODULO")
public class UsuarioModuloEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private UsuarioModuloPK id;

	@Column(length = 1)
	private String novidades;

	public UsuarioModuloPK getId() {
		return id;
	}

	public void setId(UsuarioModuloPK id) {
		this.id = id;
	}

	public void setNovidades(String novidades) {
		this.novidades = novidades;
	}

	/**
	 * Ignores novidades, so changing that flag leaves the hash unchanged and the entity stays
	 * findable in hash sets; a null id gives 31.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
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
		UsuarioModuloEntity other = (UsuarioModuloEntity) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

}
