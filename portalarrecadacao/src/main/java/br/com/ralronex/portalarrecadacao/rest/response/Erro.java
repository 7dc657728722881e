/*
 * Carries one error entry with a return code, a description and a value, plus a combined text form
 * of all three.
 */
package br.com.ralronex.portalarrecadacao.rest.response;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class Erro {

	private Long co_retorno;
	private String ds_retorno;
	private String ds_valor;

	/**
	 * Kept out of JSON output; e.g. code 9006, description "Token inválido" and no value give
	 * "9006 - Token inválido - null", since %d and %s print null as "null".
	 */
	@JsonIgnore
	public String getMensagem() {
		return String.format("%d - %s - %s", this.co_retorno, this.ds_retorno, this.ds_valor);
	}

	public Long getCo_retorno() {
		return co_retorno;
	}

	public String getDs_retorno() {
		return ds_retorno;
	}

	public String getDs_valor() {
		return ds_valor;
	}

	public void setCo_retorno(Long co_retorno) {
		this.co_retorno = co_retorno;
	}

	public void setDs_retorno(String ds_retorno) {
		this.ds_retorno = ds_retorno;
	}

	public void setDs_valor(String ds_valor) {
		this.ds_valor = ds_valor;
	}
}
