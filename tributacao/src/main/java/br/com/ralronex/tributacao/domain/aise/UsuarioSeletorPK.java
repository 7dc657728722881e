/*
 * Composite key linking a user, an entity and a selector. The selector side joins on two columns,
 * seletor and modulo, so a key names one selector within one module. equals and hashCode cover all
 * three references, and toString prints only the user's login rather than the whole user.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.tributacao.domain.EntidadeEntity;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;

@Embeddable
public class UsuarioSeletorPK implements Serializable {

	private static final long serialVersionUID = 1L;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "entidade", referencedColumnName = "entidade")
	private EntidadeEntity entidade;
	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "usuario", referencedColumnName = "usuario")
	private UsuarioEntity usuario;
	
	/**
	 * Left at the default eager fetch, unlike the lazy joins above; the pair of columns together
	 * identifies the selector row.
	 */
	@ManyToOne
	@JoinColumns({
		@JoinColumn(name = "seletor", referencedColumnName = "seletor"),
		@JoinColumn(name = "modulo", referencedColumnName = "modulo")
	})
	private SeletorEntity seletor;

	public EntidadeEntity getEntidade() {
		return entidade;
	}

	public void setEntidade(EntidadeEntity entidade) {
		this.entidade = entidade;
	}

	public UsuarioEntity getUsuario() {
		return usuario;
	}

	public void setUsuario(UsuarioEntity usuario) {
		this.usuario = usuario;
	}

	public SeletorEntity getSeletor() {
		return seletor;
	}

	public void setSeletor(SeletorEntity seletor) {
		this.seletor = seletor;
	}

	@Override
	public int hashCode() {
		// Fields are folded in entidade, seletor, usuario order; with all three null the result is
		// 31 * (31 * (31 * 1)) = 29791.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((entidade == null) ? 0 : entidade.hashCode());
		result = prime * result + ((seletor == null) ? 0 : seletor.hashCode());
		result = prime * result + ((usuario == null) ? 0 : usuario.hashCode());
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
		UsuarioSeletorPK other = (UsuarioSeletorPK) obj;
		if (entidade == null) {
			if (other.entidade != null)
				return false;
		} else if (!entidade.equals(other.entidade))
			return false;
		if (seletor == null) {
			if (other.seletor != null)
				return false;
		} else if (!seletor.equals(other.seletor))
			return false;
		if (usuario == null) {
			if (other.usuario != null)
				return false;
		} else if (!usuario.equals(other.usuario))
			return false;
		return true;
	}

	/**
	 * Prints usuario.getUsuario() instead of the user object, which keeps UsuarioEntity.toString
	 * and its pessoa out of this output.
	 */
	@Override
	public String toString() {
		return "UsuarioSeletorPK [entidade=" + entidade + ", usuario=" + (usuario == null ? null : usuario.getUsuario()) + ", seletor=" + seletor
				+ "]";
	}
	
	
}
