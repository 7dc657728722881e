/*
 * Maps a RedeSim document type code to the laudo type it belongs to, with a description, read from
 * TribTipoDocRedeSimLaudoAlvara.
 */
package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.domain.aise.TipoLaudoEntity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity(name = "TipoDocumentoRedeSimLaudoAlvara")
@Table(name = "TribTipoDocRedeSimLaudoAlvara")
public class TipoDocumentoRedeSimLaudoAlvaraEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	/**
	 * The row's own key, separate from the RedeSim code, which is held in its own column.
	 */
	@Id
	private Long id;

	/**
	 * Code of the RedeSim document type.
	 */
	private Long tipoDocumentoRedeSim;

	private String descricao;

	/**
	 * The laudo type that a document of this type belongs to.
	 */
	@ManyToOne
	@JoinColumn(name = "idtipolaudo", referencedColumnName = "idtipolaudo")
	private TipoLaudoEntity tipoLaudo;

	public Long getTipoDocumentoRedeSim() {
		return tipoDocumentoRedeSim;
	}

	public String getDescricao() {
		return descricao;
	}

	public TipoLaudoEntity getTipoLaudo() {
		return tipoLaudo;
	}

	/**
	 * Only the laudo type can be reassigned; the code and description have getters only.
	 */
	public void setTipoLaudo(TipoLaudoEntity tipoLaudo) {
		this.tipoLaudo = tipoLaudo;
	}
}
