/*
 * Maps a titled observation attached to a laudo type, read from TribObservacaoTipoLaudo, with a
 * flag that decides whether its text is printed on the alvara.
 */
package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.domain.aise.TipoLaudoEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity(name = "ObservacaoTipoLaudo")
@Table(name = "TribObservacaoTipoLaudo")
public class ObservacaoTipoLaudoEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	/**
	 * Mapped to column ID explicitly; no generator is declared, so callers assign the key.
	 */
	@Id
	@Column(name = "ID")
	private Long id;

	private String titulo;

	private String descricao;

	/**
	 * "S" when the observation is printed on the alvara.
	 */
	private String exibirNoAlvara;

	/**
	 * Joins the idTipoLaudo column to the idtipolaudo column of the laudo type, so many
	 * observations may share one type.
	 */
	@ManyToOne
	@JoinColumn(name = "idTipoLaudo", referencedColumnName = "idtipolaudo")
	private TipoLaudoEntity idTipoLaudo;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getExibirNoAlvara() {
		return exibirNoAlvara;
	}

	/**
	 * Stores the raw flag text; nothing here limits it to "S" or any other value.
	 */
	public void setExibirNoAlvara(String exibirNoAlvara) {
		this.exibirNoAlvara = exibirNoAlvara;
	}

	public TipoLaudoEntity getIdTipoLaudo() {
		return idTipoLaudo;
	}

	public void setIdTipoLaudo(TipoLaudoEntity idTipoLaudo) {
		this.idTipoLaudo = idTipoLaudo;
	}
}
