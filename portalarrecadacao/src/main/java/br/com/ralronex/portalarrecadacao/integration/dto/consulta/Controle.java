/*
 * Header that identifies an agency by description and numeric identifier, included in both
 * consultation request and response; unknown JSON fields are skipped when it is read.
 */
package br.com.ralronex.portalarrecadacao.integration.dto.consulta;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Controle implements Serializable {

	private String ds_orgao;
	
	private Integer nu_identificador_orgao;

	public String getDs_orgao() {
		return ds_orgao;
	}

	public Integer getNu_identificador_orgao() {
		return nu_identificador_orgao;
	}

	public void setDs_orgao(String ds_orgao) {
		this.ds_orgao = ds_orgao;
	}

	public void setNu_identificador_orgao(Integer nu_identificador_orgao) {
		this.nu_identificador_orgao = nu_identificador_orgao;
	}
	
	/**
	 * Folds both fields into the usual 31-multiplier hash, with a null field counting as 0; e.g.
	 * both null gives 31*(31*1+0)+0 = 961.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((ds_orgao == null) ? 0 : ds_orgao.hashCode());
		result = prime * result + ((nu_identificador_orgao == null) ? 0 : nu_identificador_orgao.hashCode());
		return result;
	}
}
