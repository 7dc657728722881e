/*
 * Composite key for one installment of a debt: the owning debt entity plus a Long installment
 * number. The debt association joins over six columns, which are the five foreign-key columns of
 * DebitoPK's associations plus subdivida, so the installment table repeats the whole debt key. JPA
 * uses the public no-argument constructor, while other code uses novoDebitoParcelaID() and the
 * Builder, whose constructor is private.
 */
package br.com.ralronex.tributacao.domain.aise;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;

@Embeddable
public class DebitoParcelaPK implements Serializable {

	private static final long serialVersionUID = 1L;

	@ManyToOne
	@JoinColumns({
			@JoinColumn(name = "entidade", referencedColumnName = "entidade"),
			@JoinColumn(name = "exercicio", referencedColumnName = "exercicio"),
			@JoinColumn(name = "tipocadastro", referencedColumnName = "tipocadastro"),
			@JoinColumn(name = "cadastrogeral", referencedColumnName = "cadastrogeral"),
			@JoinColumn(name = "guiarecolhimento", referencedColumnName = "guiarecolhimento"),
			@JoinColumn(name = "subdivida", referencedColumnName = "subdivida") })
	private DebitoEntity debito;

	private Long parcela;

	public DebitoParcelaPK() {
	}

	public DebitoEntity getDebito() {
		return debito;
	}

	public void setDebito(DebitoEntity debito) {
		this.debito = debito;
	}

	public Long getParcela() {
		return parcela;
	}

	public void setParcela(Long parcela) {
		this.parcela = parcela;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// With both fields null the hash is 31 × 31 = 961; debito's share comes from
		// DebitoEntity.hashCode.
		result = prime * result + ((debito == null) ? 0 : debito.hashCode());
		result = prime * result + ((parcela == null) ? 0 : parcela.hashCode());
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
		DebitoParcelaPK other = (DebitoParcelaPK) obj;
		if (debito == null) {
			if (other.debito != null)
				return false;
		} else if (!debito.equals(other.debito))
			return false;
		if (parcela == null) {
			if (other.parcela != null)
				return false;
		} else if (!parcela.equals(other.parcela))
			return false;
		return true;
	}

	/**
	 * Fields left unset stay null in the key that criar() returns, since the private constructor
	 * copies them without checks.
	 */
	public static class Builder {
		private DebitoEntity debito;
		private Long parcela;

		public Builder debito(DebitoEntity debito) {
			this.debito = debito;
			return this;
		}

		public Builder parcela(Long parcela) {
			this.parcela = parcela;
			return this;
		}

		public DebitoParcelaPK criar() {
			return new DebitoParcelaPK(this);
		}
	}

	public static Builder novoDebitoParcelaID() {
		return new Builder();
	}

	private DebitoParcelaPK(Builder builder) {
		debito = builder.debito;
		parcela = builder.parcela;
	}

}
