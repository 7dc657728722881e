/*
 * Embeddable composite key of a bairro number and the CidadeEntity it belongs to; the city is
 * joined by its cidade column. Equality and hash combine both parts, so the same bairro number in
 * two cities gives two different keys.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.tributacao.domain.CidadeEntity;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@Embeddable
public class BairroPK implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long bairro;

	@ManyToOne
	@JoinColumn(name = "cidade", referencedColumnName = "cidade")
	private CidadeEntity cidade;

	/**
	 * JPA needs a no-argument constructor to create embeddable instances.
	 */
	public BairroPK() {
	}

	public BairroPK(Long bairro, CidadeEntity cidade) {
		this.bairro = bairro;
		this.cidade = cidade;
	}

	public Long getBairro() {
		return bairro;
	}

	public void setBairro(Long bairro) {
		this.bairro = bairro;
	}

	public CidadeEntity getCidade() {
		return cidade;
	}

	public void setCidade(CidadeEntity cidade) {
		this.cidade = cidade;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((bairro == null) ? 0 : bairro.hashCode());
		// The city part uses CidadeEntity.hashCode, and equals uses CidadeEntity.equals, so this
		// key compares cities the way that class defines.
		result = prime * result + ((cidade == null) ? 0 : cidade.hashCode());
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
		BairroPK other = (BairroPK) obj;
		if (bairro == null) {
			if (other.bairro != null)
				return false;
		} else if (!bairro.equals(other.bairro))
			return false;
		if (cidade == null) {
			if (other.cidade != null)
				return false;
		} else if (!cidade.equals(other.cidade))
			return false;
		return true;
	}
}
