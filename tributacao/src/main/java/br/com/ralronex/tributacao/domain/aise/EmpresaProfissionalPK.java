/*
 * Key linking a company person to a professional's profession. Two many-to-one references form the
 * identity, and equals and hashCode pass through to PessoaEntity and ProfissionalProfissaoEntity
 * equality.
 */
package br.com.ralronex.tributacao.domain.aise;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;

@Embeddable
public class EmpresaProfissionalPK implements Serializable {

	private static final long serialVersionUID = 1L;

	@ManyToOne
	@JoinColumn(name = "pessoaempresa", referencedColumnName = "pessoa")
	private PessoaEntity pessoaEmpresa;

	/**
	 * The professional side is joined by two columns: pessoaprofissional to pessoa and
	 * sequenciaprofissao to sequencia. Both together identify one ProfissionalProfissaoEntity row.
	 */
	@ManyToOne
	@JoinColumns({ @JoinColumn(name = "pessoaprofissional", referencedColumnName = "pessoa"),
			@JoinColumn(name = "sequenciaprofissao", referencedColumnName = "sequencia") })
	private ProfissionalProfissaoEntity pessoaProfissional;

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// A null reference adds 0, and equals treats two null sides as matching, so a key with
		// only one side set still hashes consistently with equals.
		result = prime * result + ((pessoaEmpresa == null) ? 0 : pessoaEmpresa.hashCode());
		result = prime * result + ((pessoaProfissional == null) ? 0 : pessoaProfissional.hashCode());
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
		EmpresaProfissionalPK other = (EmpresaProfissionalPK) obj;
		if (pessoaEmpresa == null) {
			if (other.pessoaEmpresa != null)
				return false;
		} else if (!pessoaEmpresa.equals(other.pessoaEmpresa))
			return false;
		if (pessoaProfissional == null) {
			if (other.pessoaProfissional != null)
				return false;
		} else if (!pessoaProfissional.equals(other.pessoaProfissional))
			return false;
		return true;
	}
}
