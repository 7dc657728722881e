/*
 * Holds a two-part identifier, idPagamentoBloqueto plus idDebitoParcelaReceita, meant to be
 * embedded as a composite key. equals and hashCode cover both parts, so instances behave correctly
 * as map and set keys.
 */
package br.com.ralronex.tributacao.domain.aise;

import java.io.Serializable;

import javax.persistence.Embeddable;

/**
 * Embeddable, so its fields become columns of whichever entity embeds it rather than a table of
 * their own.
 */
@Embeddable
public class PagamentoDebitoPK implements Serializable {

	private static final long serialVersionUID = 1L;


	private Long idPagamentoBloqueto;

	private Long idDebitoParcelaReceita;

	public Long getIdPagamentoBloqueto() {
		return idPagamentoBloqueto;
	}

	public void setIdPagamentoBloqueto(Long idPagamentoBloqueto) {
		this.idPagamentoBloqueto = idPagamentoBloqueto;
	}

	public Long getIdDebitoParcelaReceita() {
		return idDebitoParcelaReceita;
	}

	public void setIdDebitoParcelaReceita(Long idDebitoParcelaReceita) {
		this.idDebitoParcelaReceita = idDebitoParcelaReceita;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Combines idDebitoParcelaReceita first, then idPagamentoBloqueto. Null parts contribute
		// 0, so a key with both parts null hashes to 961.
		result = prime * result + ((idDebitoParcelaReceita == null) ? 0 : idDebitoParcelaReceita.hashCode());
		result = prime * result + ((idPagamentoBloqueto == null) ? 0 : idPagamentoBloqueto.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires an exact class match, so an instance of a subclass never equals a plain key.
		if (getClass() != obj.getClass())
			return false;
		PagamentoDebitoPK other = (PagamentoDebitoPK) obj;
		if (idDebitoParcelaReceita == null) {
			if (other.idDebitoParcelaReceita != null)
				return false;
		} else if (!idDebitoParcelaReceita.equals(other.idDebitoParcelaReceita))
			return false;
		if (idPagamentoBloqueto == null) {
			if (other.idPagamentoBloqueto != null)
				return false;
		} else if (!idPagamentoBloqueto.equals(other.idPagamentoBloqueto))
			return false;
		return true;
	}



}
