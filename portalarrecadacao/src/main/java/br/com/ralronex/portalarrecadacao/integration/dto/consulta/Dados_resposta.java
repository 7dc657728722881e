/*
 * Holds one response record as plain serializable data, read and written by Jackson through its
 * public getters and setters. Without field auto-detection, the JSON names come from the accessor
 * names: getCo_protocolo_redesim maps to co_protocolo_redesim, and isIs_retorno_documento maps to
 * is_retorno_documento. The class does no validation or conversion, so dates and codes stay as the
 * caller or the JSON gave them.
 */
package br.com.ralronex.portalarrecadacao.integration.dto.consulta;

import br.com.ralronex.portalarrecadacao.integration.dto.dadosEmpresa.Atividade;
import br.com.ralronex.portalarrecadacao.integration.dto.dadosEmpresa.Exigencia;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * Unknown JSON keys are skipped instead of causing a binding error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Dados_resposta implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String co_protocolo_redesim;
	/**
	 * Boxed types such as id stay null when the key is absent, while the primitive
	 * is_retorno_documento falls back to false.
	 */
	private Integer id;
	
	private String co_processo_sistema_proprio;
	/**
	 * Dates are raw strings, and no format is parsed or checked.
	 */
	private String dt_resposta;
	private String nu_documento;
	private String dt_validade;
	private boolean is_retorno_documento;
	private Integer co_tipo_modelo_documento;
	private Integer co_situacao;
	/**
	 * The setters store the list reference they are given and the getters return that same
	 * reference, so a change on either side is seen by both.
	 */
	private List<Exigencia> exigencias;
	private String ds_observacao;
	private List<Atividade> co_atividades;	
	private String ds_url_dam_proprio;
	private String ds_url;
	private String co_status;

	public String getCo_protocolo_redesim() {
		return co_protocolo_redesim;
	}

	public void setCo_protocolo_redesim(String co_protocolo_redesim) {
		this.co_protocolo_redesim = co_protocolo_redesim;
	}

	public String getCo_processo_sistema_proprio() {
		return co_processo_sistema_proprio;
	}

	public void setCo_processo_sistema_proprio(String co_processo_sistema_proprio) {
		this.co_processo_sistema_proprio = co_processo_sistema_proprio;
	}

	public String getDt_resposta() {
		return dt_resposta;
	}

	public void setDt_resposta(String dt_resposta) {
		this.dt_resposta = dt_resposta;
	}

	public String getNu_documento() {
		return nu_documento;
	}

	public void setNu_documento(String nu_documento) {
		this.nu_documento = nu_documento;
	}

	public String getDt_validade() {
		return dt_validade;
	}

	public void setDt_validade(String dt_validade) {
		this.dt_validade = dt_validade;
	}

	public boolean isIs_retorno_documento() {
		return is_retorno_documento;
	}

	public void setIs_retorno_documento(boolean is_retorno_documento) {
		this.is_retorno_documento = is_retorno_documento;
	}

	public Integer getCo_tipo_modelo_documento() {
		return co_tipo_modelo_documento;
	}

	public void setCo_tipo_modelo_documento(Integer co_tipo_modelo_documento) {
		this.co_tipo_modelo_documento = co_tipo_modelo_documento;
	}

	public Integer getCo_situacao() {
		return co_situacao;
	}

	public void setCo_situacao(Integer co_situacao) {
		this.co_situacao = co_situacao;
	}

	public List<Exigencia> getExigencias() {
		return exigencias;
	}

	public void setExigencias(List<Exigencia> exigencias) {
		this.exigencias = exigencias;
	}

	public String getDs_observacao() {
		return ds_observacao;
	}

	public void setDs_observacao(String ds_observacao) {
		this.ds_observacao = ds_observacao;
	}

	public List<Atividade> getCo_atividades() {
		return co_atividades;
	}

	public void setCo_atividades(List<Atividade> co_atividades) {
		this.co_atividades = co_atividades;
	}

	public String getDs_url_dam_proprio() {
		return ds_url_dam_proprio;
	}

	public void setDs_url_dam_proprio(String ds_url_dam_proprio) {
		this.ds_url_dam_proprio = ds_url_dam_proprio;
	}

	public String getDs_url() {
		return ds_url;
	}

	public void setDs_url(String ds_url) {
		this.ds_url = ds_url;
	}

	/**
	 * A null id throws NullPointerException if it is unboxed into an int by the caller.
	 */
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCo_status() {
		return co_status;
	}

	public void setCo_status(String co_status) {
		this.co_status = co_status;
	}
}
