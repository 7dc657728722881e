/*
 * Embeddable composite key made of two many-to-one links: one to CadastroGeralAiseEntity through
 * the column pair tipocadastro and cadastrogeral, and one to IsencaoEntity through isencao. Its
 * equals and hashCode rely on those entities' own equals and hashCode.
 */
package br.com.ralronex.tributacao.domain.aise;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;

@Embeddable
public class CadastroGeralIsencaoPK implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The two join columns form one composite reference, matched by name to the same columns in
	 * the referenced table.
	 */
	@ManyToOne
	@JoinColumns({ @JoinColumn(name = "tipocadastro", referencedColumnName = "tipocadastro"),
			@JoinColumn(name = "cadastrogeral", referencedColumnName = "cadastrogeral") })
	private CadastroGeralAiseEntity cadastroGeral;

	@ManyToOne
	@JoinColumn(name = "isencao", referencedColumnName = "isencao")
	private IsencaoEntity isencao;

	public CadastroGeralAiseEntity getCadastroGeral() {
		return cadastroGeral;
	}

	public void setCadastroGeral(CadastroGeralAiseEntity cadastroGeral) {
		this.cadastroGeral = cadastroGeral;
	}

	public IsencaoEntity getIsencao() {
		return isencao;
	}

	public void setIsencao(IsencaoEntity isencao) {
		this.isencao = isencao;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((cadastroGeral == null) ? 0 : cadastroGeral.hashCode());
		result = prime * result + ((isencao == null) ? 0 : isencao.hashCode());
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
		// Two keys are equal only when each association is equal or both are null, so an unset key
		// equals another unset key.
		CadastroGeralIsencaoPK other = (CadastroGeralIsencaoPK) obj;
		if (cadastroGeral == null) {
			if (other.cadastroGeral != null)
				return false;
		} else if (!cadastroGeral.equals(other.cadastroGeral))
			return false;
		if (isencao == null) {
			if (other.isencao != null)
				return false;
		} else if (!isencao.equals(other.isencao))
			return false;
		return true;
	}

}
