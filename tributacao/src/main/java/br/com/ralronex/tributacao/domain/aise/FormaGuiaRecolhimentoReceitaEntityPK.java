/*
 * Key pairing a payment form of a guia de recolhimento with a receita code. The first part is an
 * entity reference joined by four columns, the second a plain String. Equality and hashing combine
 * both, handing the first part to FormaGuiaRecolhimentoEntity's equals and hashCode.
 */
package br.com.ralronex.tributacao.domain.aise;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;

@Embeddable
public class FormaGuiaRecolhimentoReceitaEntityPK implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * ENTIDADE, EXERCICIO, GUIARECOLHIMENTO and FORMAPAGAMENTO together must match one
	 * FormaGuiaRecolhimentoEntity row. Because they sit inside the embedded id, they are also part
	 * of this table's own primary key.
	 */
	@ManyToOne
	@JoinColumns({ @JoinColumn(name = "ENTIDADE", referencedColumnName = "ENTIDADE"),
			@JoinColumn(name = "EXERCICIO", referencedColumnName = "EXERCICIO"),
			@JoinColumn(name = "GUIARECOLHIMENTO", referencedColumnName = "GUIARECOLHIMENTO"),
			@JoinColumn(name = "FORMAPAGAMENTO", referencedColumnName = "FORMAPAGAMENTO") })
	private FormaGuiaRecolhimentoEntity formaGuiaRecolhimentoEntity;

	/**
	 * receita is compared with String.equals, so codes that differ only in case or spacing form
	 * distinct keys.
	 */
	@Column(name = "RECEITA")
	private String receita;

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((formaGuiaRecolhimentoEntity == null) ? 0 : formaGuiaRecolhimentoEntity.hashCode());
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
		FormaGuiaRecolhimentoReceitaEntityPK other = (FormaGuiaRecolhimentoReceitaEntityPK) obj;
		if (formaGuiaRecolhimentoEntity == null) {
			if (other.formaGuiaRecolhimentoEntity != null)
				return false;
		} else if (!formaGuiaRecolhimentoEntity.equals(other.formaGuiaRecolhimentoEntity))
			return false;
		if (receita == null) {
			if (other.receita != null)
				return false;
		} else if (!receita.equals(other.receita))
			return false;
		return true;
	}
}
