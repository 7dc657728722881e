/*
 * Maps table GrauParentesco with a single Long key column, idGrauParentesco, and no other fields
 * or accessors.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A degree of kinship, listed in idGrauParentesco order.
 */
@Entity(name = "GrauParentesco")
@Table(name = "GrauParentesco")
public class GrauParentescoEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	private Long idGrauParentesco;

}
