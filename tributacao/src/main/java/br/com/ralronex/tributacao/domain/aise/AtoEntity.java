/*
 * JPA entity for tribato with a composite AtoPK key plus number, year and description columns.
 * Only idUnicoAtoISS has a getter.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity(name = "Ato")
@Table(name = "tribato")
public class AtoEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private AtoPK id;

	private Long idUnicoAtoISS;

	private Long numeroAto;

	private Long anoAto;

	private String descricao;

	public Long getIdUnicoAtoISS() {
		return idUnicoAtoISS;
	}
}
