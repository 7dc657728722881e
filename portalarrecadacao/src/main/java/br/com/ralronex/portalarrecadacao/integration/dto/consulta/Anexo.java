/*
 * Holds one attachment entry made of a numeric type code, a description and a service URL, and can
 * be serialized.
 */
package br.com.ralronex.portalarrecadacao.integration.dto.consulta;

import java.io.Serializable;

import lombok.Data;

@Data
public class Anexo implements Serializable{

	private static final long serialVersionUID = 1L;
	private int nu_tipo_arquivo_anexo;
	private String ds_arquivo_anexo;
	private String ds_url_servico_anexo;

	public int getNu_tipo_arquivo_anexo() {
		return nu_tipo_arquivo_anexo;
	}

	public String getDs_arquivo_anexo() {
		return ds_arquivo_anexo;
	}

	public String getDs_url_servico_anexo() {
		return ds_url_servico_anexo;
	}

	public void setNu_tipo_arquivo_anexo(int nu_tipo_arquivo_anexo) {
		this.nu_tipo_arquivo_anexo = nu_tipo_arquivo_anexo;
	}

	public void setDs_arquivo_anexo(String ds_arquivo_anexo) {
		this.ds_arquivo_anexo = ds_arquivo_anexo;
	}

	public void setDs_url_servico_anexo(String ds_url_servico_anexo) {
		this.ds_url_servico_anexo = ds_url_servico_anexo;
	}

}
