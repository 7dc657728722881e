/*
 * Composite key whose cadastro part is an association, so tipocadastro and cadastrogeral are both
 * foreign-key and primary-key columns. A sequence number within that cadastro completes the key.
 */
package br.com.ralronex.tributacao.domain.aise;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;

/**
 * Key of an observation: the cadastro it belongs to and its sequence within that cadastro.
 */
@Embeddable
public class ObservacaoPK implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * These join columns are writable, so the cadastro set here supplies tipocadastro and
	 * cadastrogeral when the row is inserted.
	 */
	@ManyToOne
	@JoinColumns({ @JoinColumn(name = "tipocadastro", referencedColumnName = "tipocadastro"),
			@JoinColumn(name = "cadastrogeral", referencedColumnName = "cadastrogeral") })
	private CadastroGeralAiseEntity cadastroGeral;

	private Long sequencia;

	public void setCadastroGeral(CadastroGeralAiseEntity cadastroGeral) {
		this.cadastroGeral = cadastroGeral;
	}

	public void setSequencia(Long sequencia) {
		this.sequencia = sequencia;
	}

	/**
	 * Uses CadastroGeralAiseEntity.hashCode for the first part, then folds in the sequence with
	 * multiplier 31, counting null as 0.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((cadastroGeral == null) ? 0 : cadastroGeral.hashCode());
		result = prime * result + ((sequencia == null) ? 0 : sequencia.hashCode());
		return result;
	}

	/**
	 * Equality delegates to CadastroGeralAiseEntity.equals. Whether two keys for the same cadastro
	 * but different loaded instances match therefore depends on that class.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ObservacaoPK other = (ObservacaoPK) obj;
		if (cadastroGeral == null) {
			if (other.cadastroGeral != null)
				return false;
		} else if (!cadastroGeral.equals(other.cadastroGeral))
			return false;
		if (sequencia == null) {
			if (other.sequencia != null)
				return false;
		} else if (!sequencia.equals(other.sequencia))
			return false;
		return true;
	}

}
