/*
 * Three synchronization statuses. Jackson writes each as its description and reads it back by
 * upper-casing the text into a constant name.
 */
package br.com.ralronex.portalarrecadacao.enumerator;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public enum StatusAlvaraSincronizacaoCadastroEnum {
	
	RECEBIDO("Recebido"),
	ERRO("Erro"),
	SUCESSO("Sucesso"); 

	private String descricao;
	
	@JsonValue
	public String getValue() {
		return descricao;
	}
	
	/**
	 * "Sucesso" becomes SUCESSO. Null input fails in toUpperCase, and unknown text makes valueOf
	 * throw IllegalArgumentException.
	 */
	@JsonCreator()
	public static StatusAlvaraSincronizacaoCadastroEnum fromValue(String descricao) {
		return StatusAlvaraSincronizacaoCadastroEnum.valueOf(descricao.toUpperCase());

	}
	

}
