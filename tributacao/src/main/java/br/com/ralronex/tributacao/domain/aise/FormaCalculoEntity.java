/*
 * Read-only calculation-method row of tribformacalculo, keyed by an embedded FormaCalculoPK. It
 * exposes valorMinimo as a BigDecimal read from the database.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import java.math.BigDecimal;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity(name = "FormaCalculo")
@Table(name = "tribformacalculo")
public class FormaCalculoEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private FormaCalculoPK id;

	private BigDecimal valorMinimo;

	public BigDecimal getValorMinimo() {
		return valorMinimo;
	}
}
