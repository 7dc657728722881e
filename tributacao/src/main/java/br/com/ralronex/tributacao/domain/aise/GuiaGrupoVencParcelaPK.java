/*
 * Embedded key whose first part is a reference to a GuiaRecolhimentoGrupoVencEntity, resolved
 * through four join columns. Equality and hashing combine that reference with parcela, handing the
 * reference to the group entity's own equals and hashCode.
 */
package br.com.ralronex.tributacao.domain.aise;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;

/**
 * Key of an installment of a due-date group: the group (entidade, exercicio, guiaRecolhimento,
 * grupoVencimento) and the installment number.
 */
@Embeddable
public class GuiaGrupoVencParcelaPK implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The four join columns sit inside the embedded id, so they belong to this table's primary key
	 * as well as to the foreign key into the group.
	 */
	@ManyToOne
	@JoinColumns({ @JoinColumn(name = "entidade", referencedColumnName = "entidade"),
			@JoinColumn(name = "exercicio", referencedColumnName = "exercicio"),
			@JoinColumn(name = "guiaRecolhimento", referencedColumnName = "guiaRecolhimento"),
			@JoinColumn(name = "grupoVencimento", referencedColumnName = "grupoVencimento") })
	private GuiaRecolhimentoGrupoVencEntity guiaRecolhimentoGrupoVenc;

	private Long parcela;

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((guiaRecolhimentoGrupoVenc == null) ? 0 : guiaRecolhimentoGrupoVenc.hashCode());
		// Example: a group hashing to 10 with parcela 3 gives (31+10)*31+3 = 1274.
		result = prime * result + ((parcela == null) ? 0 : parcela.hashCode());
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
		GuiaGrupoVencParcelaPK other = (GuiaGrupoVencParcelaPK) obj;
		if (guiaRecolhimentoGrupoVenc == null) {
			if (other.guiaRecolhimentoGrupoVenc != null)
				return false;
		} else if (!guiaRecolhimentoGrupoVenc.equals(other.guiaRecolhimentoGrupoVenc))
			return false;
		if (parcela == null) {
			if (other.parcela != null)
				return false;
		} else if (!parcela.equals(other.parcela))
			return false;
		return true;
	}

}
