/*
 * JPA entity on table cnaeatividade that holds only its naturezaAtividade key, with no other
 * columns or accessors.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity(name = "CnaeAtividade")
@Table(name = "cnaeatividade")
public class CnaeAtividadeEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	private Long naturezaAtividade;
}
