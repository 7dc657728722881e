/*
 * Composite key for one revenue line of a debt installment: the installment entity, joined over
 * seven columns, plus a receita String. The seven join columns are DebitoParcelaPK's six debt
 * columns followed by parcela, so the full installment key is repeated in this table. JPA uses the
 * public no-argument constructor and setters, while other code uses novoDebitoParcelaReceitaID()
 * and the Builder, whose constructor is private.
 */
package br.com.ralronex.tributacao.domain.aise;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;

/**
 * The primary key class for the tribdebitoparcelareceita database table.
 * 
 */
@Embeddable
public class DebitoParcelaReceitaPK implements Serializable {

	private static final long serialVersionUID = 1L;

	@ManyToOne
	@JoinColumns({
			@JoinColumn(name = "entidade", referencedColumnName = "entidade"),
			@JoinColumn(name = "exercicio", referencedColumnName = "exercicio"),
			@JoinColumn(name = "tipocadastro", referencedColumnName = "tipocadastro"),
			@JoinColumn(name = "cadastrogeral", referencedColumnName = "cadastrogeral"),
			@JoinColumn(name = "guiarecolhimento", referencedColumnName = "guiarecolhimento"),
			@JoinColumn(name = "subdivida", referencedColumnName = "subdivida"),
			@JoinColumn(name = "parcela", referencedColumnName = "parcela") })
	private DebitoParcelaEntity debitoParcela;
	
	private String receita;

	public DebitoParcelaEntity getDebitoParcela() {
		return debitoParcela;
	}

	public void setDebitoParcela(DebitoParcelaEntity debitoParcela) {
		this.debitoParcela = debitoParcela;
	}

	public String getReceita() {
		return receita;
	}

	public void setReceita(String receita) {
		this.receita = receita;
	}

	public DebitoParcelaReceitaPK() {
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime
				* result
				+ ((debitoParcela == null) ? 0 : debitoParcela.hashCode());
		// receita contributes String.hashCode, so equal codes hash alike across instances; with
		// both fields null the result is 31 × 31 = 961.
		result = prime * result + ((receita == null) ? 0 : receita.hashCode());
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
		DebitoParcelaReceitaPK other = (DebitoParcelaReceitaPK) obj;
		if (debitoParcela == null) {
			if (other.debitoParcela != null)
				return false;
		} else if (!debitoParcela.equals(other.debitoParcela))
			return false;
		// receita is compared with String.equals, which is case-sensitive, so codes that differ
		// only in case or in trailing spaces are distinct keys.
		if (receita == null) {
			if (other.receita != null)
				return false;
		} else if (!receita.equals(other.receita))
			return false;
		return true;
	}

	/**
	 * Both values are optional here, and anything left unset is null in the key that criar()
	 * returns.
	 */
	public static class Builder {
		private DebitoParcelaEntity debitoParcela;
		private String receita;
		
		public Builder debitoParcela(DebitoParcelaEntity debitoParcela) {
			this.debitoParcela = debitoParcela;
			return this;
		}
		
		public Builder receita(String receita) {
			this.receita = receita;
			return this;
		}
		
		public DebitoParcelaReceitaPK criar() {
			return new DebitoParcelaReceitaPK(this);
		}
	}

	public static Builder novoDebitoParcelaReceitaID() {
		return new Builder();
	}

	private DebitoParcelaReceitaPK(Builder builder) {
		this.debitoParcela = builder.debitoParcela;
		this.receita = builder.receita;
	}
}
