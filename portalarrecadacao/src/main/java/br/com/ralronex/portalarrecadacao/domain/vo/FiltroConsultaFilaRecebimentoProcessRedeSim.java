/*
 * Holds three filter values: a queue-type enum, a protocol text and a processing-status enum.
 * Setters store values as given, and limpar puts all three back to their starting state.
 */
package br.com.ralronex.portalarrecadacao.domain.vo;

import br.com.ralronex.portalarrecadacao.enumerator.SituacaoProcessamentoFilaRecebimentoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoFilaRecebimentoRedeSimEnum;

import java.io.Serializable;

public class FiltroConsultaFilaRecebimentoProcessRedeSim  implements Serializable {
	
	private TipoFilaRecebimentoRedeSimEnum tipo;
	private String protocolo = "";
	private SituacaoProcessamentoFilaRecebimentoRedeSimEnum situacao;
	
	/**
	 * Restores the initial state: both enums go back to null and the protocol goes back to the
	 * empty string it starts with, not to null.
	 */
	public void limpar() {
		this.tipo = null;
		this.protocolo = "";
		this.situacao = null;
	}

	public TipoFilaRecebimentoRedeSimEnum getTipo() {
		return tipo;
	}

	public String getProtocolo() {
		return protocolo;
	}

	public SituacaoProcessamentoFilaRecebimentoRedeSimEnum getSituacao() {
		return situacao;
	}

	public void setTipo(TipoFilaRecebimentoRedeSimEnum tipo) {
		this.tipo = tipo;
	}

	public void setProtocolo(String protocolo) {
		this.protocolo = protocolo;
	}

	public void setSituacao(SituacaoProcessamentoFilaRecebimentoRedeSimEnum situacao) {
		this.situacao = situacao;
	}
}
