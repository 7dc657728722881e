/*
 * Composite key that pairs a taxation entity, joined through its entidade and exercicio columns,
 * with a baseCalculo code string. equals and hashCode combine both parts, so a row is identified
 * only by the full pair.
 */
package br.com.ralronex.tributacao.domain.aise;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;

@Embeddable
public class BaseCalculoPK implements Serializable {
	
	private static final long serialVersionUID = 1L;

	/**
	 * A ManyToOne inside the key makes entidade and exercicio both key columns and a foreign key
	 * to EntidadeTributacaoEntity, so key equality depends on that entity's own equals and
	 * hashCode.
	 */
	@ManyToOne
	@JoinColumns({
		@JoinColumn(name = "entidade", referencedColumnName = "entidade"),
		@JoinColumn(name = "exercicio", referencedColumnName = "exercicio") })
	private EntidadeTributacaoEntity entidadeTributacao;
	
	private String baseCalculo;

	public EntidadeTributacaoEntity getEntidadeTributacao() {
		return entidadeTributacao;
	}

	public void setEntidadeTributacao(EntidadeTributacaoEntity entidadeTributacao) {
		this.entidadeTributacao = entidadeTributacao;
	}
	
	public String getBaseCalculo() {
		return baseCalculo;
	}

	public void setBaseCalculo(String baseCalculo) {
		this.baseCalculo = baseCalculo;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((baseCalculo == null) ? 0 : baseCalculo.hashCode());
		result = prime * result + ((entidadeTributacao == null) ? 0 : entidadeTributacao.hashCode());
		return result;
	}

	/**
	 * Requires exactly the same class, so a subclass instance never equals a plain BaseCalculoPK
	 * even when its fields match.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		BaseCalculoPK other = (BaseCalculoPK) obj;
		if (baseCalculo == null) {
			if (other.baseCalculo != null)
				return false;
		} else if (!baseCalculo.equals(other.baseCalculo))
			return false;
		if (entidadeTributacao == null) {
			if (other.entidadeTributacao != null)
				return false;
		} else if (!entidadeTributacao.equals(other.entidadeTributacao))
			return false;
		return true;
	}
}
