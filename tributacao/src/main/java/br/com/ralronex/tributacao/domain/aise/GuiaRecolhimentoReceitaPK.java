/*
 * Embedded composite key made of a Long stored in the GUIARECOLHIMENTO column and a many-to-one
 * link to ReceitaEntity over the entidade, exercicio and receita columns. JPA builds it through
 * the public no-argument constructor and the setters. Code can instead build it through the
 * chained builder, started by novaGuiaRecolhimentoReceita and finished by criar. Both fields drive
 * equals and hashCode.
 */
package br.com.ralronex.tributacao.domain.aise;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;

@Embeddable
public class GuiaRecolhimentoReceitaPK implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "GUIARECOLHIMENTO")
	private Long codGuiaRecolhimento;
	
    /**
     * All three join columns must match the referenced ReceitaEntity's columns of the same names.
     * The entidade and exercicio columns also belong to the link, not only to the number.
     */
    @ManyToOne
    @JoinColumns({ @JoinColumn(name = "entidade", referencedColumnName = "entidade"),
                   @JoinColumn(name = "exercicio", referencedColumnName = "exercicio"),
                   @JoinColumn(name = "receita", referencedColumnName = "receita") })
	private ReceitaEntity receita;

	/**
	 * Needed because the private builder constructor below removes the implicit default one, and
	 * JPA must create embeddables without arguments.
	 */
	public GuiaRecolhimentoReceitaPK() {
	}
	
    public Long getCodGuiaRecolhimento() {
		return codGuiaRecolhimento;
	}

	public void setCodGuiaRecolhimento(Long codGuiaRecolhimento) {
		this.codGuiaRecolhimento = codGuiaRecolhimento;
	}

	public ReceitaEntity getReceita() {
		return receita;
	}

	public void setReceita(ReceitaEntity receita) {
		this.receita = receita;
	}

	/**
	 * Holds values until criar is called. No value is checked, so an unset field stays null in the
	 * key, and each criar call returns a new key built from the current values.
	 */
	public static final class Builder {
		
		private Long codGuiaRecolhimento;
		private ReceitaEntity receita;
		
		public Builder codGuiaRecolhimento(Long codGuiaRecolhimento) {
			this.codGuiaRecolhimento = codGuiaRecolhimento;
			return this;
		}
		
		public Builder receita(ReceitaEntity receita) {
			this.receita = receita;
			return this;
		}
		
		public GuiaRecolhimentoReceitaPK criar() {
			return new GuiaRecolhimentoReceitaPK(this);
		}
		
	}
	
	/**
	 * For example, novaGuiaRecolhimentoReceita().codGuiaRecolhimento(10L).receita(r).criar()
	 * yields a key with number 10 and receita r.
	 */
	public static Builder novaGuiaRecolhimentoReceita() {
		return new Builder();
	}

	/**
	 * Private, so a key with preset values can only come from Builder.criar.
	 */
	private GuiaRecolhimentoReceitaPK(Builder builder) {
		this.codGuiaRecolhimento = builder.codGuiaRecolhimento;
		this.receita = builder.receita;
	}


	/**
	 * Hashes the number first, then receita, each null counted as 0. Number 10 with a null receita
	 * gives 31 * (31 + 10) + 0 = 1271.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((this.codGuiaRecolhimento == null) ? 0 : this.codGuiaRecolhimento.hashCode());
		result = prime * result + ((this.receita == null) ? 0 : this.receita.hashCode());
		return result;
	}

	/**
	 * Exact class match, then a null-safe comparison of the number and of receita. The other key's
	 * receita is read through getReceita.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		GuiaRecolhimentoReceitaPK other = (GuiaRecolhimentoReceitaPK) obj;
		if (this.codGuiaRecolhimento == null) {
			if (other.codGuiaRecolhimento != null)
				return false;
		} else if (!this.codGuiaRecolhimento.equals(other.codGuiaRecolhimento))
			return false;
		if (this.receita == null) {
			if (other.getReceita() != null)
				return false;
		} else if (!this.receita.equals(other.getReceita()))
			return false;
		return true;
	}
	
}
