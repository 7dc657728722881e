/*
 * Persists the link between a debt cancellation and a movement; its only content is its
 * CancelamentoDebitoMovimentacaoPK key, and no accessor exposes that key.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity(name = "CancelamentoDebitoMovimentacao")
@Table(name = "tribcancelamentodebitomov")
public class CancelamentoDebitoMovimentacaoEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private CancelamentoDebitoMovimentacaoPK id;
}
