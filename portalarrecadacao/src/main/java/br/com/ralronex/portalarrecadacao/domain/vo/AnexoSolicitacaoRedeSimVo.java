/*
 * Serializable bean that pairs an attachment type with two numeric ids and a validation flag. Its
 * setters store values as given and derive nothing.
 */
package br.com.ralronex.portalarrecadacao.domain.vo;

import java.io.Serializable;

public class AnexoSolicitacaoRedeSimVo implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String tipo;
	/**
	 * Both ids are boxed Long, so either one may be null until it is set.
	 */
	private Long idHistoricoExigenciaUrlDoc;
	private Long idUrlArquivoRedeSim;
	/**
	 * This flag is primitive, so a new instance starts as false and the flag can never be null.
	 */
	private boolean validado;
	
	public String getTipo() {
		return tipo;
	}
	public void setTipo(String tipo) {
		this.tipo = tipo;
	}
	public Long getIdHistoricoExigenciaUrlDoc() {
		return idHistoricoExigenciaUrlDoc;
	}
	public void setIdHistoricoExigenciaUrlDoc(Long idHistoricoExigenciaUrlDoc) {
		this.idHistoricoExigenciaUrlDoc = idHistoricoExigenciaUrlDoc;
	}
	public Long getIdUrlArquivoRedeSim() {
		return idUrlArquivoRedeSim;
	}
	public void setIdUrlArquivoRedeSim(Long idUrlArquivoRedeSim) {
		this.idUrlArquivoRedeSim = idUrlArquivoRedeSim;
	}
	public boolean isValidado() {
		return validado;
	}
	public void setValidado(boolean validado) {
		this.validado = validado;
	}

}
