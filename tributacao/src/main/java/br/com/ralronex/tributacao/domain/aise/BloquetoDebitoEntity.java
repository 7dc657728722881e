/*
 * JPA entity mapped to TRIBBLOQUETODEBITO whose only field is its composite BloquetoDebitoPK key;
 * it declares no accessors.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity(name = "BloquetoDebito")
@Table(name = "TRIBBLOQUETODEBITO")
public class BloquetoDebitoEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private BloquetoDebitoPK id;
}
