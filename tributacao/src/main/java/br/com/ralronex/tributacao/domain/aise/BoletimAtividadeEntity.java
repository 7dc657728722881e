/*
 * JPA entity for tribboletimatividade with a composite BoletimAtividadePK key and an answer text.
 * It declares setters only, so its values can be written through this class but not read through
 * it.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity(name = "BoletimAtividade")
@Table(name = "tribboletimatividade")
public class BoletimAtividadeEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private BoletimAtividadePK id;

	private String descricaoResposta;

	public void setId(BoletimAtividadePK id) {
		this.id = id;
	}

	public void setDescricaoResposta(String descricaoResposta) {
		this.descricaoResposta = descricaoResposta;
	}
}
