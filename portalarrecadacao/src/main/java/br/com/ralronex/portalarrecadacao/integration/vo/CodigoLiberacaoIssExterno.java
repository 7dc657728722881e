package br.com.ralronex.portalarrecadacao.integration.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Release code that the external ISS API generates for a CPF/CNPJ; it is stored as the person's
 * codigoLiberacaoSGO.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CodigoLiberacaoIssExterno {

	private String codigo;

	public String getCodigo() {
		return codigo;
	}

}
