/*
 * Response counterpart of ConsultaPreviaDTO, carrying the same Controle header next to the answer
 * data, so both directions share one header type.
 */
package br.com.ralronex.portalarrecadacao.integration.dto.consulta;

import java.io.Serializable;

public class ConsultaPreviaRespostaDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private Controle controle;

	/**
	 * This is the answer block, typed separately from the request data, although it sits beside
	 * the same Controle header.
	 */
	private DadosRespostaConsultaPrevia dados_resposta_consulta_previa;

	public Controle getControle() {
		return controle;
	}

	public void setControle(Controle controle) {
		this.controle = controle;
	}

	public DadosRespostaConsultaPrevia getDados_resposta_consulta_previa() {
		return dados_resposta_consulta_previa;
	}

	public void setDados_resposta_consulta_previa(DadosRespostaConsultaPrevia dados_resposta_consulta_previa) {
		this.dados_resposta_consulta_previa = dados_resposta_consulta_previa;
	}

	
}
