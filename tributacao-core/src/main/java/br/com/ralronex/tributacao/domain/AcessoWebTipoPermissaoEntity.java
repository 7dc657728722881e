package br.com.ralronex.tributacao.domain;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.springframework.security.core.GrantedAuthority;

/**
 * A kind of permission a web user can hold, within one module. The seletor is the role the user
 * is granted with it (e.g. ROLE_ALVARA).
 */
@Entity(name = "AcessoWebTipoPermissao")
@Table(name = "TribAcessoWebTipoPermissao")
public class AcessoWebTipoPermissaoEntity implements EntityDef, GrantedAuthority {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "IDAcessoWebTipoPermissao")
	private Long id;

	private String descricao;

	private String modulo;

	private String seletor;

	public Long getId() {
		return id;
	}

	public String getDescricao() {
		return descricao;
	}

	@Override
	public String getAuthority() {
		return seletor;
	}

	// Identity is the id alone, so lists loaded in different sessions can be compared.
	@Override
	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof AcessoWebTipoPermissaoEntity))
			return false;
		AcessoWebTipoPermissaoEntity other = (AcessoWebTipoPermissaoEntity) obj;
		return id == null ? other.getId() == null : id.equals(other.getId());
	}

	@Override
	public String toString() {
		return "AcessoWebTipoPermissaoEntity [id=" + id + ", modulo=" + modulo + ", seletor=" + seletor + "]";
	}

}
