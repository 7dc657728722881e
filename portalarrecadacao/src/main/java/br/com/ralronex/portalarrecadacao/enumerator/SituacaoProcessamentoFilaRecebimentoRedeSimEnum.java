/*
 * Processing states of a receiving queue, each with a display description. Jackson looks a state
 * up by constant name, and fromDescricao looks it up by description.
 */
package br.com.ralronex.portalarrecadacao.enumerator;

import com.fasterxml.jackson.annotation.JsonCreator;

import java.util.Arrays;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum SituacaoProcessamentoFilaRecebimentoRedeSimEnum {

	NAO_PROCESSADO("Não Processado"),
	PROCESSADO("Processado"),
	ERRO("Erro");

	private final String descricao;

	/**
	 * Upper-cases the input and resolves it by constant name, so "erro" gives ERRO. Null input
	 * throws NullPointerException, and unmatched text throws IllegalArgumentException.
	 */
	@JsonCreator()
	public static SituacaoProcessamentoFilaRecebimentoRedeSimEnum fromValue(String descricao) {
		return SituacaoProcessamentoFilaRecebimentoRedeSimEnum.valueOf(descricao.toUpperCase());
	}
	
	/**
	 * Matches the description ignoring case, so "processado" gives PROCESSADO. Null or unmatched
	 * text returns null.
	 */
	public static SituacaoProcessamentoFilaRecebimentoRedeSimEnum fromDescricao(String descricao) {
		return Arrays.stream(SituacaoProcessamentoFilaRecebimentoRedeSimEnum.values())
				.filter(tipo -> tipo.getDescricao().equalsIgnoreCase(descricao))
				.findFirst().orElse(null);
	}


}
