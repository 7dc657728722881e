/*
 * Serializable search holder for document types by RedeSim laudo type, with a description, a
 * TipoLaudoEntity and a numeric code. Each is null until its setter is called, and only the
 * default constructor exists.
 */
package br.com.ralronex.portalarrecadacao.filter;

import br.com.ralronex.tributacao.domain.aise.TipoLaudoEntity;

import java.io.Serializable;

public class FiltroTipoDocumentoPorTipoLaudoRedeSim implements Serializable {

	private static final long serialVersionUID = 1L;

	private String descricao;

	private TipoLaudoEntity tipoLaudo;

	private Long codigo;

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public TipoLaudoEntity getTipoLaudo() {
		return tipoLaudo;
	}

	public void setTipoLaudo(TipoLaudoEntity tipoLaudo) {
		this.tipoLaudo = tipoLaudo;
	}

	public Long getCodigo() {
		return codigo;
	}

	public void setCodigo(Long codigo) {
		this.codigo = codigo;
	}

}
