/*
 * Person type, natural (F) or legal (J), which Jackson writes as its one-letter code. fromString
 * reverses this and returns null for any other text, including lowercase letters or null.
 */
package br.com.ralronex.unico.rest.domain;

import com.fasterxml.jackson.annotation.JsonValue;

public enum TipoPessoaUnico {
	FISICA("F"), JURIDICA("J");
  
	private final String value;
  
	private TipoPessoaUnico(String value) {
		this.value = value;
	}
  
	@JsonValue
	public String getValue() {
	    return this.value;
	}
  
	public static TipoPessoaUnico fromString(String value) {
		if ("F".equals(value)) {
			return FISICA;  
		}
		if ("J".equals(value)) {
			return JURIDICA;
		}
		return null;
	}
	
	public String getDescricao() {
		return name();
	}
}
