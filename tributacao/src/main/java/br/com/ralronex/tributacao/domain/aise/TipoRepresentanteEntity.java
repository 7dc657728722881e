/*
 * Maps a row keyed by tipoRepresentante, with an administrador column; toTipoRepresentanteVo
 * returns a newly created TipoRepresentanteVo on each call, so no two callers share one instance.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.domain.vo.TipoRepresentanteVo;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The kind of a legal representative.
 */
@Entity(name = "TipoRepresentante")
@Table(name = "tribtiporepresentante")
public class TipoRepresentanteEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	private Long tipoRepresentante;

	private String administrador;

	public TipoRepresentanteVo toTipoRepresentanteVo() {
		return new TipoRepresentanteVo();
	}

}
