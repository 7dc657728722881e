/*
 * Maps table empresaprofissional as entity EmpresaProfissional. Its whole identity is the
 * EmpresaProfissionalPK pair of company and professional, and no other column is mapped.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity(name = "EmpresaProfissional")
@Table(name = "empresaprofissional")
public class EmpresaProfissionalEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private EmpresaProfissionalPK id;
}
