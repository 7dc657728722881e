/*
 * Maps table feriado as entity Feriado, identified only by its embedded FeriadoPK of date and
 * exercicio.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity(name = "Feriado")
@Table(name = "feriado")
public class FeriadoEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private FeriadoPK id;
}
