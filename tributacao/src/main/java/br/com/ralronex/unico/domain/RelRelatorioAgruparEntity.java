/*
 * Entity for relrelatorioagrupar whose only mapped state is the embedded report key; equality
 * falls back to object identity.
 */
package br.com.ralronex.unico.domain;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity(name = "RelRelatorioAgrupar")
@Table(name = "relrelatorioagrupar")
public class RelRelatorioAgruparEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private RelRelatorioAgruparPK id;

}
