/*
 * JPA entity for tribboletimimobiliarioterreno with a composite BoletimImobiliarioTerrenoPK key
 * and an answer text, both exposed through getters only.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity(name = "BoletimImobiliarioTerreno")
@Table(name = "tribboletimimobiliarioterreno")
public class BoletimImobiliarioTerrenoEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private BoletimImobiliarioTerrenoPK id;

	private String descricaoResposta;

	public BoletimImobiliarioTerrenoPK getId() {
		return id;
	}

	public String getDescricaoResposta() {
		return descricaoResposta;
	}
}
