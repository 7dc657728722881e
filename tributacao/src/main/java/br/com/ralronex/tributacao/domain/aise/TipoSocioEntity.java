/*
 * Maps a row keyed by tipoSocio; toTipoSocioVo creates a fresh TipoSocioVo on every call, so each
 * caller gets its own instance and changes to it never reach this entity.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.domain.vo.TipoSocioVo;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The kind of partner in a contrato social.
 */
@Entity(name = "TipoSocio")
@Table(name = "tribtiposocio")
public class TipoSocioEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	private Long tipoSocio;

	public TipoSocioVo toTipoSocioVo() {
		return new TipoSocioVo();
	}

}
