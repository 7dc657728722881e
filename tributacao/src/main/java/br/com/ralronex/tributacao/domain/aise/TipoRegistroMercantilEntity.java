package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The kind of commercial registry of a contrato social.
 */
@Entity(name = "TipoRegistroMercantil")
@Table(name = "tribtiporegistromercantil")
public class TipoRegistroMercantilEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	private Long tipoRegistroMercantil;

}
