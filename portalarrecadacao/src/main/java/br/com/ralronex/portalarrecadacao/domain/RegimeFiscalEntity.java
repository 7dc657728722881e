/*
 * Maps a fiscal regime row from TribRegimeFiscal and converts it to the RegimeFiscalVo value
 * object.
 */
package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.domain.vo.RegimeFiscalVo;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity(name = "RegimeFiscal")
@Table(name = "TribRegimeFiscal")
public class RegimeFiscalEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	private Long id;

	private String descricao;

	public Long getId() {
		return id;
	}

	/**
	 * Copies only the description into a fresh RegimeFiscalVo; the id is not carried over, so the
	 * vo cannot be traced back to this row.
	 */
	public RegimeFiscalVo toRegimeFiscalVo() {
		RegimeFiscalVo regimeFiscalVo = new RegimeFiscalVo();
		regimeFiscalVo.setDescricao(descricao);
		return regimeFiscalVo;
	}
}
