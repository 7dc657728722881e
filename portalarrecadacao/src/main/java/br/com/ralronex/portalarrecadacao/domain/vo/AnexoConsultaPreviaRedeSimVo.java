/*
 * Holds three text values for one attachment: a type, an authorization number and a document
 * address. It is a serializable bean with plain getters and setters and no checks.
 */
package br.com.ralronex.portalarrecadacao.domain.vo;

import java.io.Serializable;

public class AnexoConsultaPreviaRedeSimVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String tipo;

	private String numeroAutorizacao;

	/**
	 * Stored exactly as given. No format, length or null check is applied.
	 */
	private String urlDocumento;

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public String getNumeroAutorizacao() {
		return numeroAutorizacao;
	}

	public void setNumeroAutorizacao(String numeroAutorizacao) {
		this.numeroAutorizacao = numeroAutorizacao;
	}

	public String getUrlDocumento() {
		return urlDocumento;
	}

	public void setUrlDocumento(String urlDocumento) {
		this.urlDocumento = urlDocumento;
	}
}
