/*
 * JPA entity for tribboletimimobiliariosegmento with a composite BoletimImobiliarioSegmentoPK key
 * and a description, both exposed through getters only.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity(name = "BoletimImobiliarioSegmento")
@Table(name = "tribboletimimobiliariosegmento")
public class BoletimImobiliarioSegmentoEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private BoletimImobiliarioSegmentoPK id;

	private String descricao;

	public BoletimImobiliarioSegmentoPK getId() {
		return id;
	}

	public String getDescricao() {
		return descricao;
	}
}
