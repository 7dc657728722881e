/*
 * Composite embedded key for an owner link: the cadastro, joined on the two columns tipocadastro
 * and cadastrogeral, plus the owning pessoa. Both parts come in through setters, and equals and
 * hashCode rely on both through the referenced entities' own equality. If either part changes
 * after the key is placed in a hash-based collection, the key stays in the wrong bucket and can no
 * longer be found.
 */
package br.com.ralronex.tributacao.domain.aise;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;

/**
 * Key of an owner of a cadastro: the cadastro (tipocadastro, cadastrogeral) and the owning pessoa.
 */
@Embeddable
public class ProprietarioPK implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The two join columns together name one cadastro, so they must stay paired with the
	 * referenced columns tipocadastro and cadastrogeral.
	 */
	@ManyToOne
	@JoinColumns({ @JoinColumn(name = "tipocadastro", referencedColumnName = "tipocadastro"),
			@JoinColumn(name = "cadastrogeral", referencedColumnName = "cadastrogeral") })
	private CadastroGeralAiseEntity cadastroGeral;

	@ManyToOne
	@JoinColumn(name = "pessoa", referencedColumnName = "pessoa")
	private PessoaEntity pessoa;

	public void setCadastroGeral(CadastroGeralAiseEntity cadastroGeral) {
		this.cadastroGeral = cadastroGeral;
	}

	public void setPessoa(PessoaEntity pessoa) {
		this.pessoa = pessoa;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// A null part hashes as 0, so a key with only the pessoa set hashes to 961 +
		// pessoa.hashCode().
		result = prime * result + ((cadastroGeral == null) ? 0 : cadastroGeral.hashCode());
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
		ProprietarioPK other = (ProprietarioPK) obj;
		if (cadastroGeral == null) {
			if (other.cadastroGeral != null)
				return false;
		} else if (!cadastroGeral.equals(other.cadastroGeral))
			return false;
		if (pessoa == null) {
			if (other.pessoa != null)
				return false;
		} else if (!pessoa.equals(other.pessoa))
			return false;
		return true;
	}

}
