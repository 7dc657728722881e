/*
 * Key class that holds a single link to GuiaRecolhimentoReceitaEntity through four columns, with
 * equality decided by that link alone. The join columns are marked neither insertable nor
 * updatable, so JPA reads them but never writes them through this field.
 */
package br.com.ralronex.tributacao.domain.aise;

import java.io.Serializable;

import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;

public class FormaCalculoPK implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * entidade, exercicio, guiarecolhimento and receita together pick out one
	 * GuiaRecolhimentoReceitaEntity, so all four must match for the join to find a row.
	 */
	@ManyToOne
	@JoinColumns({ @JoinColumn(name = "entidade", referencedColumnName = "entidade", insertable = false, updatable = false),
			@JoinColumn(name = "exercicio", referencedColumnName = "exercicio", insertable = false, updatable = false),
			@JoinColumn(name = "guiarecolhimento", referencedColumnName = "guiarecolhimento", insertable = false, updatable = false),
			@JoinColumn(name = "receita", referencedColumnName = "receita", insertable = false, updatable = false) })
	private GuiaRecolhimentoReceitaEntity guiaRecolhimentoReceita;

	public GuiaRecolhimentoReceitaEntity getGuiaRecolhimentoReceita() {
		return guiaRecolhimentoReceita;
	}

	public void setGuiaRecolhimentoReceita(GuiaRecolhimentoReceitaEntity guiaRecolhimentoReceita) {
		this.guiaRecolhimentoReceita = guiaRecolhimentoReceita;
	}

	/**
	 * The result is 31 plus the related entity's hash, or exactly 31 when the link is null.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((guiaRecolhimentoReceita == null) ? 0 : guiaRecolhimentoReceita.hashCode());
		return result;
	}

	/**
	 * Two keys are equal only when both are exactly this class and their guiaRecolhimentoReceita
	 * values are both null or equal by that entity's equals.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		FormaCalculoPK other = (FormaCalculoPK) obj;
		if (guiaRecolhimentoReceita == null) {
			if (other.guiaRecolhimentoReceita != null)
				return false;
		} else if (!guiaRecolhimentoReceita.equals(other.guiaRecolhimentoReceita))
			return false;
		return true;
	}
}
