/*
 * JPA entity for tribboletimmobiliario with a composite BoletimMobiliarioPK key and an answer
 * text. The key can be read and set, but the answer text can only be set.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity(name = "BoletimMobiliario")
@Table(name = "tribboletimmobiliario")
public class BoletimMobiliarioEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private BoletimMobiliarioPK id;

	private String descricaoResposta;

	public BoletimMobiliarioPK getId() {
		return id;
	}

	public void setId(BoletimMobiliarioPK id) {
		this.id = id;
	}

	public void setDescricaoResposta(String descricaoResposta) {
		this.descricaoResposta = descricaoResposta;
	}
}
