/*
 * Serializable search holder for documents by laudo status: a description, a status code and a
 * StatusLaudoAlvara. Each stays null until its setter is called, and the class has no logic of its
 * own.
 */
package br.com.ralronex.portalarrecadacao.filter;

import br.com.ralronex.portalarrecadacao.domain.StatusLaudoAlvara;

import java.io.Serializable;

public class FiltroSituacaoDocumentoPorSituacaoLaudo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String descricao;
	
	private Long codigoSituacao;
	
	private StatusLaudoAlvara situacaoLaudo;

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public Long getCodigoSituacao() {
		return codigoSituacao;
	}

	public void setCodigoSituacao(Long codigoSituacao) {
		this.codigoSituacao = codigoSituacao;
	}

	public StatusLaudoAlvara getSituacaoLaudo() {
		return situacaoLaudo;
	}

	public void setSituacaoLaudo(StatusLaudoAlvara situacaoLaudo) {
		this.situacaoLaudo = situacaoLaudo;
	}
	
	
}
