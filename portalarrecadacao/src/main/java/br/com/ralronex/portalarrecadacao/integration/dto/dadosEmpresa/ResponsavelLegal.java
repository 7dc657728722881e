package br.com.ralronex.portalarrecadacao.integration.dto.dadosEmpresa;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Legal representative of the company in the RedeSim data; only the CPF is read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponsavelLegal implements Serializable {

	private static final long serialVersionUID = 1L;

	private String nu_cpf;

	public String getNu_cpf() {
		return nu_cpf;
	}

}
