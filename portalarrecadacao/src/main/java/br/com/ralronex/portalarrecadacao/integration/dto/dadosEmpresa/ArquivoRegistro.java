/*
 * Holds one JSON record pairing an integer type code with a service URL string, mapped by Jackson
 * through the getter and setter pairs.
 */
package br.com.ralronex.portalarrecadacao.integration.dto.dadosEmpresa;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Unknown JSON properties are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ArquivoRegistro implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer nu_tipo_arquivo;

	private String ds_url_servico;
	
	

	public Integer getNu_tipo_arquivo() {
		return nu_tipo_arquivo;
	}

	public void setNu_tipo_arquivo(Integer nu_tipo_arquivo) {
		this.nu_tipo_arquivo = nu_tipo_arquivo;
	}

	public String getDs_url_servico() {
		return ds_url_servico;
	}

	public void setDs_url_servico(String ds_url_servico) {
		this.ds_url_servico = ds_url_servico;
	}
}
