/*
 * Read-only calculation coefficient: the BigDecimal valor is stored under the five-part
 * CoeficienteCalculoEntityPK and exposed through getValor, with no setters.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import java.math.BigDecimal;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity(name = "CoeficienteCalculo")
@Table(name = "tribcoeficientecalculo")
public class CoeficienteCalculoEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private CoeficienteCalculoEntityPK id;

	private BigDecimal valor;

	public BigDecimal getValor() {
		return valor;
	}
}
