/*
 * Queue statuses for request emails, each pairing a one-letter code with a description. toValue
 * and fromValue convert between a constant and its code.
 */
package br.com.ralronex.portalarrecadacao.enumerator;

import br.com.ralronex.exception.common.runtime.ValorInvalidoParaEnum;

public enum StatusFilaEnvioEmailSolicitacaoEnum {

	AGUARDANDO_PROCESSAMENTO("A", "Aguardando processamento"),
	PROCESSANDO("P", "Processando");

	private String codigo;
	private String descricao;

	private StatusFilaEnvioEmailSolicitacaoEnum(String codigo, String descricao) {
		this.codigo = codigo;
		this.descricao = descricao;
	}

	public String toValue() {
		return this.codigo;
	}

	/**
	 * Matching is exact and case-sensitive, so "a" does not find AGUARDANDO_PROCESSAMENTO. Any
	 * unmatched value, null included, throws the exception built by ValorInvalidoParaEnum.forValue
	 * instead of returning null.
	 */
	public static StatusFilaEnvioEmailSolicitacaoEnum fromValue(String value) {
		for (StatusFilaEnvioEmailSolicitacaoEnum s : StatusFilaEnvioEmailSolicitacaoEnum.values()) {
			if (s.codigo.equals(value)) {
				return s;
			}
		}
		throw ValorInvalidoParaEnum.forValue(value);
	}

	public String getDescricao() {
		return descricao;
	}

	public String getCodigo() {
		return codigo;
	}
}
