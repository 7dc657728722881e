/*
 * Read-only address data (cep, cidade, federative unit) for a cadastro geral. Equality and hashing
 * use only tipoCadastro and cadastroGeral, so two instances for the same pair are equal even if
 * their address columns differ.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Address of a cadastro geral, keyed by tipoCadastro and cadastroGeral together.
 */
@Entity(name = "EnderecoCadastroGeral")
@Table(name = "tribenderecocadastrogeral")
public class EnderecoCadastroGeralEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	private Long tipoCadastro;

	@Id
	private Long cadastroGeral;

	/**
	 * cep is a String here, while the alvara address holds it as a Long, so copying between the
	 * two needs a conversion.
	 */
	private String cep;

	private String cidade;

	private String pessoaUnidadeFederacao;

	public String getCep() {
		return cep;
	}

	public String getCidade() {
		return cidade;
	}

	public String getPessoaUnidadeFederacao() {
		return pessoaUnidadeFederacao;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((tipoCadastro == null) ? 0 : tipoCadastro.hashCode());
		result = prime * result + ((cadastroGeral == null) ? 0 : cadastroGeral.hashCode());
		// Only the key fields take part. Two instances whose key fields are both null are equal
		// and hash to 31*31 = 961.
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
		EnderecoCadastroGeralEntity other = (EnderecoCadastroGeralEntity) obj;
		if (tipoCadastro == null) {
			if (other.tipoCadastro != null)
				return false;
		} else if (!tipoCadastro.equals(other.tipoCadastro))
			return false;
		if (cadastroGeral == null) {
			if (other.cadastroGeral != null)
				return false;
		} else if (!cadastroGeral.equals(other.cadastroGeral))
			return false;
		return true;
	}
}
