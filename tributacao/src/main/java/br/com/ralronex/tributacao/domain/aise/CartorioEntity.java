/*
 * Maps one row of the cartorio table to a JPA entity with a numeric key, a second numeric code, a
 * one-character type and a description, read and written through plain getters and setters.
 * Equality and hashing compare all four fields, so two instances with the same key but different
 * descriptions are not equal.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity(name="Cartorio")
@Table(name="cartorio")
public class CartorioEntity implements EntityDef {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Primary key; no generator annotation is present, so the value must be assigned before
	 * persisting.
	 */
	@Id
	private Long idCartorio;
	private Long cartorio;
	/**
	 * Stored in column TIPOCARTORIO, limited to one character.
	 */
	@Column(name="TIPOCARTORIO", length=1)
	private String tipoCartorio;
	private String descricao;
	
	public Long getIdCartorio() {
		return idCartorio;
	}
	public void setIdCartorio(Long idCartorio) {
		this.idCartorio = idCartorio;
	}
	public Long getCartorio() {
		return cartorio;
	}
	public void setCartorio(Long cartorio) {
		this.cartorio = cartorio;
	}
	public String getTipoCartorio() {
		return tipoCartorio;
	}
	public void setTipoCartorio(String tipoCartorio) {
		this.tipoCartorio = tipoCartorio;
	}
	public String getDescricao() {
		return descricao;
	}
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
	
	/**
	 * Mixes every field in with multiplier 31, so changing any field after an instance is placed
	 * in a HashSet or used as a HashMap key makes it unfindable there.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((cartorio == null) ? 0 : cartorio.hashCode());
		result = prime * result + ((descricao == null) ? 0 : descricao.hashCode());
		result = prime * result + ((idCartorio == null) ? 0 : idCartorio.hashCode());
		result = prime * result + ((tipoCartorio == null) ? 0 : tipoCartorio.hashCode());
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
		CartorioEntity other = (CartorioEntity) obj;
		if (cartorio == null) {
			if (other.cartorio != null)
				return false;
		} else if (!cartorio.equals(other.cartorio))
			return false;
		if (descricao == null) {
			if (other.descricao != null)
				return false;
		} else if (!descricao.equals(other.descricao))
			return false;
		if (idCartorio == null) {
			if (other.idCartorio != null)
				return false;
		} else if (!idCartorio.equals(other.idCartorio))
			return false;
		if (tipoCartorio == null) {
			if (other.tipoCartorio != null)
				return false;
		} else if (!tipoCartorio.equals(other.tipoCartorio))
			return false;
		return true;
	}
	
	

}
