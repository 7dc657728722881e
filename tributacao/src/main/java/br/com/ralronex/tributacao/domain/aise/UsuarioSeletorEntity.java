/*
 * Entity keyed by an embedded user-selector key, carrying five one-character columns: inserir,
 * alterar, excluir, favorito and funcaoEspecial. Each flag is written through its own setter and
 * has no getter here, and the column length of 1 holds a single character. Equality and hash
 * depend only on the key, so updating flags never changes how an instance behaves in a set.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Grants a user a selector of a module within an entidade, with its S/N operation flags.
 */
@Entity(name = "UsuarioSeletor")
@Table(name = "USUARIOSELETOR")
public class UsuarioSeletorEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private UsuarioSeletorPK id;

	@Column(length = 1)
	private String inserir;

	@Column(length = 1)
	private String alterar;

	@Column(length = 1)
	private String excluir;

	@Column(length = 1)
	private String favorito;

	@Column(length = 1)
	private String funcaoEspecial;

	public UsuarioSeletorPK getId() {
		return id;
	}

	public void setId(UsuarioSeletorPK id) {
		this.id = id;
	}

	public void setInserir(String inserir) {
		this.inserir = inserir;
	}

	public void setAlterar(String alterar) {
		this.alterar = alterar;
	}

	public void setExcluir(String excluir) {
		this.excluir = excluir;
	}

	public void setFavorito(String favorito) {
		this.favorito = favorito;
	}

	public void setFuncaoEspecial(String funcaoEspecial) {
		this.funcaoEspecial = funcaoEspecial;
	}

	/**
	 * A null key hashes to 31; any other key gives 31 plus the key's own hash.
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
		UsuarioSeletorEntity other = (UsuarioSeletorEntity) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

}
