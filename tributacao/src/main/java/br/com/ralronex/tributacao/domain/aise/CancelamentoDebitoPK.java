/*
 * Key of a debt cancellation: the entidade and exercicio reference plus a numeric cancellation id,
 * which the item and movement keys repeat. Only the id can be set from outside.
 * notExistIdCancelamento lets callers tell whether an id has been assigned yet.
 */
package br.com.ralronex.tributacao.domain.aise;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;

@Embeddable
public class CancelamentoDebitoPK implements Serializable {

	private static final long serialVersionUID = 1L;

	@ManyToOne
	@JoinColumns({ @JoinColumn(name = "entidade", referencedColumnName = "entidade"),
			@JoinColumn(name = "exercicio", referencedColumnName = "exercicio") })
	private EntidadeTributacaoEntity entidadeTributacao;

	private Long idCancelamento;

	public EntidadeTributacaoEntity getEntidadeTributacao() {
		return entidadeTributacao;
	}

	/**
	 * A zero id is accepted here, but notExistIdCancelamento later reports it as missing.
	 */
	public void setIdCancelamento(Long idCancelamento) {
		this.idCancelamento = idCancelamento;
	}

	public boolean notExistIdCancelamento() {
		// Null and zero both count as absent: null gives true, 0L gives true, 7L gives false. The
		// L suffix matters because Long.equals returns false for an Integer 0.
		return idCancelamento == null || idCancelamento.equals(0L);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((entidadeTributacao == null) ? 0 : entidadeTributacao.hashCode());
		result = prime * result + ((idCancelamento == null) ? 0 : idCancelamento.hashCode());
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
		CancelamentoDebitoPK other = (CancelamentoDebitoPK) obj;
		if (entidadeTributacao == null) {
			if (other.entidadeTributacao != null)
				return false;
		} else if (!entidadeTributacao.equals(other.entidadeTributacao))
			return false;
		if (idCancelamento == null) {
			if (other.idCancelamento != null)
				return false;
		} else if (!idCancelamento.equals(other.idCancelamento))
			return false;
		return true;
	}
}
