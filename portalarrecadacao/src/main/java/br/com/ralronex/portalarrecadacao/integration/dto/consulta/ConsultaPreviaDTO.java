/*
 * Request payload for a preliminary consultation, pairing a Controle header with its data; Jackson
 * derives property names from the underscored getters, so the JSON keys are controle and
 * dados_consulta_previa.
 */
package br.com.ralronex.portalarrecadacao.integration.dto.consulta;

import java.io.Serializable;

public class ConsultaPreviaDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private Controle controle;

	/**
	 * This is the full body of the consultation; the Controle sent alongside it is kept in a
	 * separate field.
	 */
	private DadosConsultaPrevia dados_consulta_previa;

	public Controle getControle() {
		return controle;
	}

	public void setControle(Controle controle) {
		this.controle = controle;
	}

	public DadosConsultaPrevia getDados_consulta_previa() {
		return dados_consulta_previa;
	}

	public void setDados_consulta_previa(DadosConsultaPrevia dados_consulta_previa) {
		this.dados_consulta_previa = dados_consulta_previa;
	}

	
}
