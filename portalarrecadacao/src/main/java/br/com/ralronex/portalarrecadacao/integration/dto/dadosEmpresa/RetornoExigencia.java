/*
 * Jackson target for a requirements-return response, holding its control block and requirement
 * data. Unknown keys are ignored, so extra fields added upstream do not break deserialization.
 */
package br.com.ralronex.portalarrecadacao.integration.dto.dadosEmpresa;

import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Controle;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class RetornoExigencia {

	private Controle controle;
	/**
	 * The accessor names give this the JSON property "dados_retorno_exigencias", which must match
	 * the payload key.
	 */
	private DadosRetornoExigencia dados_retorno_exigencias;

	public Controle getControle() {
		return controle;
	}
	
	public void setControle(Controle controle) {
		this.controle = controle;
	}
	
	public DadosRetornoExigencia getDados_retorno_exigencias() {
		return dados_retorno_exigencias;
	}
	
	public void setDados_retorno_exigencias(DadosRetornoExigencia dados_retorno_exigencias) {
		this.dados_retorno_exigencias = dados_retorno_exigencias;
	}
}
