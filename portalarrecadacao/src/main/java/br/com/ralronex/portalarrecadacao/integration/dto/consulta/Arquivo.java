/*
 * Holds a file's service URL and file name for JSON binding.
 */
package br.com.ralronex.portalarrecadacao.integration.dto.consulta;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Unknown JSON properties are skipped instead of failing deserialization, so only these two fields
 * are bound.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Arquivo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String ds_url_servico;
	private String ds_nome_arquivo;

	public String getDs_url_servico ()
	{
		return ds_url_servico;
	}

	public void setDs_url_servico (String ds_url_servico)
	{
		this.ds_url_servico = ds_url_servico;
	}

	public String getDs_nome_arquivo ()
	{
		return ds_nome_arquivo;
	}

	public void setDs_nome_arquivo (String ds_nome_arquivo)
	{
		this.ds_nome_arquivo = ds_nome_arquivo;
	}

}
