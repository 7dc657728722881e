/*
 * Serves as the composite key of a bank account, made of the owning entity and an account number.
 * Two keys are equal only when both parts match. A null part is treated as equal only to another
 * null.
 */
package br.com.ralronex.tributacao.domain.aise;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@Embeddable
public class ContaBancariaPK implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Writes the "entidade" key column from the referenced EntidadeAiseEntity.
	 */
	@ManyToOne
	@JoinColumn(name = "entidade", referencedColumnName = "entidade")
	private EntidadeAiseEntity entidade;

	private Long contaBancaria;

	public EntidadeAiseEntity getEntidade() {
		return entidade;
	}

	public void setEntidade(EntidadeAiseEntity entidade) {
		this.entidade = entidade;
	}

	public Long getContaBancaria() {
		return contaBancaria;
	}

	public void setContaBancaria(Long contaBancaria) {
		this.contaBancaria = contaBancaria;
	}

	/**
	 * Hashes contaBancaria before entidade; swapping the order changes every key's hash, not its
	 * equality.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((contaBancaria == null) ? 0 : contaBancaria.hashCode());
		result = prime * result + ((entidade == null) ? 0 : entidade.hashCode());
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
		ContaBancariaPK other = (ContaBancariaPK) obj;
		if (contaBancaria == null) {
			if (other.contaBancaria != null)
				return false;
		} else if (!contaBancaria.equals(other.contaBancaria))
			return false;
		if (entidade == null) {
			if (other.entidade != null)
				return false;
		} else if (!entidade.equals(other.entidade))
			return false;
		return true;
	}

}
