/*
 * Persists one revenue installment included in a debt cancellation, keyed by
 * CancelamentoDebitoItemPK, and carries an in-memory DebitoParcelaReceitaEntity beside it.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity(name = "CancelamentoDebitoItem")
@Table(name = "tribcancelamentodebitoitem")
public class CancelamentoDebitoItemEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private CancelamentoDebitoItemPK cancelamentoDebitoItemPK;

	@Transient
	private DebitoParcelaReceitaEntity debitoParcelaReceitaTransient;

	public void setDebitoParcelaReceitaTransient(DebitoParcelaReceitaEntity debitoParcelaReceitaTransient) {
		this.debitoParcelaReceitaTransient = debitoParcelaReceitaTransient;
	}
}
