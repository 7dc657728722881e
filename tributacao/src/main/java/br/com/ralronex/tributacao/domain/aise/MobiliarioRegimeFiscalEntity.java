package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A tax regime of a cadastro mobiliario. New rows take their id from the MOBILIARIOREGIMEFISCAL
 * sequence.
 */
@Entity(name = "MobiliarioRegimeFiscal")
@Table(name = "TribMobiliarioRegimeFiscal")
public class MobiliarioRegimeFiscalEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "idMobiliarioRegimeFiscal")
	private Long id;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

}
