package br.com.ralronex.portalarrecadacao.integration.dto.consulta;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Envelope of the RedeSim answer to a document reply (WS21); the data sits under
 * "dados_resposta".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DadosRespostaWS21 implements Serializable {

	private static final long serialVersionUID = 1L;

	private Dados_resposta dados_resposta;

	public Dados_resposta getDados_resposta() {
		return dados_resposta;
	}

}
