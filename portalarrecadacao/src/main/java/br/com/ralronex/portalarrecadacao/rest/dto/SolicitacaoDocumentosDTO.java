/*
 * Wraps a Controle block and a Dados_solicitacao_documento into one document-request object.
 */
package br.com.ralronex.portalarrecadacao.rest.dto;

import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Controle;

public class SolicitacaoDocumentosDTO {
	private Controle controle;
	private Dados_solicitacao_documento dados_solicitacao_documento;

	/**
	 * The hash depends on both parts and delegates to the hashCode of Dados_solicitacao_documento.
	 * With both parts null it is 31 * (31 * 1 + 0) + 0 = 961.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((controle == null) ? 0 : controle.hashCode());
		result = prime * result + ((dados_solicitacao_documento == null) ? 0 : dados_solicitacao_documento.hashCode());
		return result;
	}

	public Controle getControle() {
		return controle;
	}

	public Dados_solicitacao_documento getDados_solicitacao_documento() {
		return dados_solicitacao_documento;
	}

	public void setControle(Controle controle) {
		this.controle = controle;
	}

	public void setDados_solicitacao_documento(Dados_solicitacao_documento dados_solicitacao_documento) {
		this.dados_solicitacao_documento = dados_solicitacao_documento;
	}

}
