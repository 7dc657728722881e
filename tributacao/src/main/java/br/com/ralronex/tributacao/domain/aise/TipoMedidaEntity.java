package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The unit of measure a fee service is charged by.
 */
@Entity(name = "TipoMedida")
@Table(name = "RNTTipoMedida")
public class TipoMedidaEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	private Long tipoMedida;

}
