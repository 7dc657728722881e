/*
 * Links a co_exigencia code, a field name shared with Exigencia, to a ds_retorno_exigencia text
 * and a list of Arquivo objects, mapped by Jackson with unknown properties ignored.
 */
package br.com.ralronex.portalarrecadacao.integration.dto.dadosEmpresa;

import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Arquivo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExigenciaRetorno {
	
	private Integer co_exigencia;
	private String ds_retorno_exigencia;
	/**
	 * Null when the property is absent; Arquivo comes from the consulta package.
	 */
	private List<Arquivo> anexos;
	
	public Integer getCo_exigencia() {
		return co_exigencia;
	}
	public void setCo_exigencia(Integer co_exigencia) {
		this.co_exigencia = co_exigencia;
	}
	public String getDs_retorno_exigencia() {
		return ds_retorno_exigencia;
	}
	public void setDs_retorno_exigencia(String ds_retorno_exigencia) {
		this.ds_retorno_exigencia = ds_retorno_exigencia;
	}
	public List<Arquivo> getAnexos() {
		return anexos;
	}
	public void setAnexos(List<Arquivo> anexos) {
		this.anexos = anexos;
	}
	
	
	
}
