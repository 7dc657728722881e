/*
 * Carries a return record for Jackson: an id, co_protocolo_redesim, a date string, a document
 * flag, a model type code, a list of ExigenciaRetorno entries and a Usuario. Mapping goes by
 * getter and setter names, and unknown properties are ignored.
 */
package br.com.ralronex.portalarrecadacao.integration.dto.dadosEmpresa;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DadosRetornoExigencia {
	
	private Integer id;
	private String co_protocolo_redesim;
	private String dt_retorno;
	/**
	 * The getter is named isIs_, which Jackson reads as the property
	 * is_retorno_exigencia_documento, matching the setter; a missing value leaves false.
	 */
	private boolean is_retorno_exigencia_documento;
	private Integer co_tipo_modelo_documento;
	/**
	 * Null when the property is absent, not an empty list; iterate only after a null check.
	 */
	private List<ExigenciaRetorno> exigencias;
	private Usuario usuario;
	
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getCo_protocolo_redesim() {
		return co_protocolo_redesim;
	}
	public void setCo_protocolo_redesim(String co_protocolo_redesim) {
		this.co_protocolo_redesim = co_protocolo_redesim;
	}
	public String getDt_retorno() {
		return dt_retorno;
	}
	public void setDt_retorno(String dt_retorno) {
		this.dt_retorno = dt_retorno;
	}
	public boolean isIs_retorno_exigencia_documento() {
		return is_retorno_exigencia_documento;
	}
	public void setIs_retorno_exigencia_documento(boolean is_retorno_exigencia_documento) {
		this.is_retorno_exigencia_documento = is_retorno_exigencia_documento;
	}
	public Integer getCo_tipo_modelo_documento() {
		return co_tipo_modelo_documento;
	}
	public void setCo_tipo_modelo_documento(Integer co_tipo_modelo_documento) {
		this.co_tipo_modelo_documento = co_tipo_modelo_documento;
	}
	public List<ExigenciaRetorno> getExigencias() {
		return exigencias;
	}
	public void setExigencias(List<ExigenciaRetorno> exigencias) {
		this.exigencias = exigencias;
	}
	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;		
	}
	public Usuario getUsuario() {
		return usuario;
	}
	
	
	

}
