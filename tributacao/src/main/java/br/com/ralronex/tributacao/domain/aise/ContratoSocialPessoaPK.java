/*
 * Key linking a person to a social contract: the contract, itself addressed by tipocadastro,
 * cadastrogeral and sequencia, plus the person. Both parts can be replaced through setters, and
 * that changes equals and hashCode. Altering a key while it sits in a HashSet or HashMap leaves it
 * in the wrong bucket.
 */
package br.com.ralronex.tributacao.domain.aise;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;

@Embeddable
public class ContratoSocialPessoaPK implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Three join columns are needed because the contract is addressed by three columns in these
	 * mappings.
	 */
	@ManyToOne
	@JoinColumns({ @JoinColumn(name = "tipocadastro", referencedColumnName = "tipocadastro"),
			@JoinColumn(name = "cadastrogeral", referencedColumnName = "cadastrogeral"),
			@JoinColumn(name = "sequencia", referencedColumnName = "sequencia") })
	private ContratoSocialEntity contratoSocial;

	@ManyToOne
	@JoinColumn(name = "pessoa", referencedColumnName = "pessoa")
	private PessoaEntity pessoa;

	public ContratoSocialEntity getContratoSocial() {
		return contratoSocial;
	}

	public void setContratoSocial(ContratoSocialEntity contratoSocial) {
		this.contratoSocial = contratoSocial;
	}

	public PessoaEntity getPessoa() {
		return pessoa;
	}

	public void setPessoa(PessoaEntity pessoa) {
		this.pessoa = pessoa;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// E.g. both parts null give 31 * 31 = 961.
		result = prime * result + ((contratoSocial == null) ? 0 : contratoSocial.hashCode());
		result = prime * result + ((pessoa == null) ? 0 : pessoa.hashCode());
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
		ContratoSocialPessoaPK other = (ContratoSocialPessoaPK) obj;
		if (contratoSocial == null) {
			if (other.contratoSocial != null)
				return false;
		} else if (!contratoSocial.equals(other.contratoSocial))
			return false;
		if (pessoa == null) {
			if (other.pessoa != null)
				return false;
		} else if (!pessoa.equals(other.pessoa))
			return false;
		return true;
	}
}
