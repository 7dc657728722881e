/*
 * Persists a debt cancellation identified only by CancelamentoDebitoPK, which
 * getCancelamentoDebitoPk reads back; the entity has no other columns.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity(name = "CancelamentoDebito")
@Table(name = "tribcancelamentodebito")
public class CancelamentoDebitoEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private CancelamentoDebitoPK cancelamentoDebitoPk;

	public CancelamentoDebitoPK getCancelamentoDebitoPk() {
		return cancelamentoDebitoPk;
	}
}
