/*
 * Maps a RedeSim document situation code to its description and to the laudo status code that the
 * situation implies.
 */
package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity(name = "SituacaoDocRedeSim")
@Table(name = "TribSituacaoDocRedeSim")
public class SituacaoDocRedeSimEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	/**
	 * The RedeSim document situation code.
	 */
	@Id
	private Long situacaoDocRedeSim;

	private String descricao;

	/**
	 * Code of the StatusLaudoAlvara that this situation gives the laudo.
	 */
	private String situacaoLaudo;

	public Long getSituacaoDocRedeSim() {
		return situacaoDocRedeSim;
	}

	public String getDescricao() {
		return descricao;
	}

	public String getSituacaoLaudo() {
		return situacaoLaudo;
	}

	/**
	 * Only the laudo status has a setter, so it is the one field that can change on a loaded row;
	 * the code and description stay as read.
	 */
	public void setSituacaoLaudo(String situacaoLaudo) {
		this.situacaoLaudo = situacaoLaudo;
	}
}
