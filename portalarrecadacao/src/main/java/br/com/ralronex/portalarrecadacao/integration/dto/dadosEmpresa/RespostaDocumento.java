/*
 * Pairs the control block of a query response with its response data, both taken from the consulta
 * DTO package. It is built only through its two-argument constructor, which takes neither value as
 * required.
 */
package br.com.ralronex.portalarrecadacao.integration.dto.dadosEmpresa;

import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Controle;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Dados_resposta;

public class RespostaDocumento {
	private Controle controle;
	private Dados_resposta dados_resposta;

	/**
	 * Stores both arguments as given, with no null check; the setters can replace either value
	 * later.
	 */
	public RespostaDocumento(Controle controle, Dados_resposta dadosResposta) {
		this.controle = controle;
		dados_resposta = dadosResposta;
	}

	public Controle getControle() {
		return controle;
	}

	public void setControle(Controle controle) {
		this.controle = controle;
	}

	public Dados_resposta getDados_resposta() {
		return dados_resposta;
	}

	public void setDados_resposta(Dados_resposta dados_resposta) {
		this.dados_resposta = dados_resposta;
	}
}
