package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The role of a person responsible for a project.
 */
@Entity(name = "TipoResponsavel")
@Table(name = "tribtiporesponsavel")
public class TipoResponsavelEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	private Long tipoResponsavel;

}
