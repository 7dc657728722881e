/*
 * Maps an entidade parameter to parametroentidade by its Long id. Its entidade column holds the
 * foreign key, so this side owns the link that EntidadeAiseEntity's list reads.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * A parameter of an entidade; EntidadeAiseEntity's list is mapped by entidade.
 */
@Entity(name = "ParametroEntidade")
@Table(name = "parametroentidade")
public class ParametroEntidadeEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	private Long idParametroEntidade;

	@ManyToOne
	@JoinColumn(name = "entidade", referencedColumnName = "entidade")
	private EntidadeAiseEntity entidade;

}
