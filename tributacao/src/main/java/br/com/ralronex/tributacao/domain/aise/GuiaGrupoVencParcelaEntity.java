package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * An installment of a due-date group of a guia de recolhimento.
 */
@Entity(name = "GuiaGrupoVencParcela")
@Table(name = "tribGuiaGrupoVencParcela")
public class GuiaGrupoVencParcelaEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private GuiaGrupoVencParcelaPK id;

}
