/*
 * Pairs an Integer co_exigencia with a ds_motivo_exigencia string for Jackson, ignoring unknown
 * properties.
 */
package br.com.ralronex.portalarrecadacao.integration.dto.dadosEmpresa;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Exigencia {
	
	/**
	 * Integer, so an absent code stays null rather than 0.
	 */
	private Integer co_exigencia;
	private String ds_motivo_exigencia;
	
	public Integer getCo_exigencia() {
		return co_exigencia;
	}
	public void setCo_exigencia(Integer co_exigencia) {
		this.co_exigencia = co_exigencia;
	}
	public String getDs_motivo_exigencia() {
		return ds_motivo_exigencia;
	}
	public void setDs_motivo_exigencia(String ds_motivo_exigencia) {
		this.ds_motivo_exigencia = ds_motivo_exigencia;
	}
	
	

}
