/*
 * JPA entity for a condominium row whose whole content is its CondominioPK key, exposed through
 * getId for callers that need its parts.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity(name = "Condominio")
@Table(name = "tribcondominio")
public class CondominioEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private CondominioPK id;

	public CondominioPK getId() {
		return id;
	}
}
