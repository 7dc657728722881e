/*
 * Pairs a document type with a message and an obligation marker. It is a plain serializable bean
 * with no logic.
 */
package br.com.ralronex.portalarrecadacao.domain.vo;

import br.com.ralronex.tributacao.domain.aise.TipoDocumentoEntity;

import java.io.Serializable;

public class DocumentoAtividadeTipoInscricaoVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private TipoDocumentoEntity tipoDocumento;
	
	private String mensagem;

	/**
	 * Held as a String, not a boolean, so which values mean required is set by whoever fills it.
	 * No check is made here.
	 */
	private String obrigatorio;

	public String getObrigatorio() {
		return obrigatorio;
	}

	public void setObrigatorio(String obrigatorio) {
		this.obrigatorio = obrigatorio;
	}

	public TipoDocumentoEntity getTipoDocumento() {
		return tipoDocumento;
	}

	public void setTipoDocumento(TipoDocumentoEntity tipoDocumento) {
		this.tipoDocumento = tipoDocumento;
	}

	public String getMensagem() {
		return mensagem;
	}

	public void setMensagem(String mensagem) {
		this.mensagem = mensagem;
	}
}
