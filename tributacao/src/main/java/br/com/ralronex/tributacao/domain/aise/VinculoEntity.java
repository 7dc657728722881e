package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The kind of link between an owner and a cadastro; tipoVinculo 1 is the principal owner.
 */
@Entity(name = "Vinculo")
@Table(name = "tribvinculo")
public class VinculoEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	private Long vinculo;

	private Long tipoVinculo;

}
