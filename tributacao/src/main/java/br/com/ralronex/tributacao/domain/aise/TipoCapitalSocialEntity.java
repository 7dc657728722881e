/*
 * Entity of table tribtipocapitalsocial whose only mapped column is its key, tipoCapitalSocial;
 * toTipoCapitalSocialVo builds a new value object on every call.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.domain.vo.TipoCapitalSocialVo;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The kind of share capital of a contrato social.
 */
@Entity(name = "TipoCapitalSocial")
@Table(name = "tribtipocapitalsocial")
public class TipoCapitalSocialEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	private Long tipoCapitalSocial;

	public TipoCapitalSocialVo toTipoCapitalSocialVo() {
		return new TipoCapitalSocialVo();
	}

}
