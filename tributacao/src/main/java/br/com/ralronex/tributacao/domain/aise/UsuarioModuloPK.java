/*
 * Embeddable key holding two lazy many-to-one links: one to UsuarioEntity through the usuario
 * column and one to ModuloEntity through the modulo column. Key equality and hashing delegate to
 * the equals and hashCode of those two entities, so two keys match only when both linked objects
 * match by their own rules.
 */
package br.com.ralronex.tributacao.domain.aise;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * Composite key joining a user to a module.
 */
@Embeddable
public class UsuarioModuloPK implements Serializable {

	private static final long serialVersionUID = 1L;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "usuario", referencedColumnName = "usuario")
	private UsuarioEntity usuario;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "modulo", referencedColumnName = "modulo")
	private ModuloEntity modulo;

	public UsuarioEntity getUsuario() {
		return usuario;
	}

	public void setUsuario(UsuarioEntity usuario) {
		this.usuario = usuario;
	}

	public ModuloEntity getModulo() {
		return modulo;
	}

	public void setModulo(ModuloEntity modulo) {
		this.modulo = modulo;
	}

	/**
	 * Folds modulo first, then usuario: with hashes m and u the result is 31*(31+m)+u = 961+31m+u,
	 * and with both null it is 961.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((modulo == null) ? 0 : modulo.hashCode());
		result = prime * result + ((usuario == null) ? 0 : usuario.hashCode());
		return result;
	}

	/**
	 * Checks modulo before usuario; a null field matches only a null field in the other key.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		UsuarioModuloPK other = (UsuarioModuloPK) obj;
		if (modulo == null) {
			if (other.modulo != null)
				return false;
		} else if (!modulo.equals(other.modulo))
			return false;
		if (usuario == null) {
			if (other.usuario != null)
				return false;
		} else if (!usuario.equals(other.usuario))
			return false;
		return true;
	}

}
