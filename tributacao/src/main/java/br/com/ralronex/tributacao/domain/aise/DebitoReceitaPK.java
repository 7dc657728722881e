/*
 * Composite primary key of DebitoReceitaEntity, made of a required reference to a DebitoEntity and
 * a receita code. It can be built either through the no-argument constructor and setters, which
 * JPA uses, or through novoDebitoReceitaID() and its Builder. Equality and hashing combine both
 * parts and delegate the debito part to DebitoEntity's own equals and hashCode.
 */
package br.com.ralronex.tributacao.domain.aise;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;

@Embeddable
public class DebitoReceitaPK implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * The debito is joined through six columns, each with the same name as the column it
	 * references. With EAGER fetch it loads along with the key, optional=false makes it required,
	 * and cascade ALL passes persist, merge, remove and refresh on to it.
	 */
	@ManyToOne(fetch=FetchType.EAGER, cascade=CascadeType.ALL, optional=false)
	@JoinColumns({
		@JoinColumn(name = "entidade", referencedColumnName = "entidade"),
		@JoinColumn(name = "exercicio", referencedColumnName = "exercicio"),
		@JoinColumn(name = "tipocadastro", referencedColumnName = "tipocadastro"),
		@JoinColumn(name = "cadastrogeral", referencedColumnName = "cadastrogeral"),
		@JoinColumn(name = "guiarecolhimento", referencedColumnName = "guiarecolhimento"),
		@JoinColumn(name = "subdivida", referencedColumnName = "subdivida") 
	})
	private DebitoEntity debito;

	/**
	 * The receita code is stored in column RECEITA, limited to five characters.
	 */
	@Column(name = "RECEITA", length = 5)
	private String receita;

	public DebitoReceitaPK() {
	}

	public DebitoEntity getDebito() {
		return debito;
	}

	public void setDebito(DebitoEntity debito) {
		this.debito = debito;
	}

	public String getReceita() {
		return receita;
	}

	public void setReceita(String receita) {
		this.receita = receita;
	}

	/**
	 * Two keys with the same debito and receita hash alike, and a null part adds 0.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((debito == null) ? 0 : debito.hashCode());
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
		DebitoReceitaPK other = (DebitoReceitaPK) obj;
		if (debito == null) {
			if (other.debito != null)
				return false;
		} else if (!debito.equals(other.debito))
			return false;
		if (receita == null) {
			if (other.receita != null)
				return false;
		} else if (!receita.equals(other.receita))
			return false;
		return true;
	}
	
	/**
	 * Holds the two key parts until criar() copies them into a new key. A part that is never set
	 * stays null.
	 */
	public static class Builder {
		private DebitoEntity debito;	
		private String receita;
		
		public Builder debito(DebitoEntity debito) {
			this.debito= debito;
			return this;
		}
		
		public Builder receita(String receita) {
			this.receita = receita;
			return this;	
		}
		
		public DebitoReceitaPK criar() {
			return new DebitoReceitaPK(this);
		}
		
	}
	
	public static Builder novoDebitoReceitaID() {
		return new Builder();
	}

	private DebitoReceitaPK(Builder builder) {
		this.debito= builder.debito;
		this.receita = builder.receita;
	}

	
}
