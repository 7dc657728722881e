/*
 * Lists permit request types, each with a one-letter code and a long label. fromString maps a
 * stored letter back to its constant.
 */
package br.com.ralronex.portalarrecadacao.enumerator;

import java.io.Serializable;

public enum TipoSolicitacaoAlvaraEnum implements Serializable {

	CONSULTA("C", "Consulta"), SOLICITACAO("S", "Solicitação"), DADOS_EMPRESA("D", "Dados da Empresa");

	private static final long serialVersionUID = 1L;
	final String shortText;
	final String longText;

	private TipoSolicitacaoAlvaraEnum(String shortText, String longText) {
		this.shortText = shortText;
		this.longText = longText;
	}

	/**
	 * Returns the same value as getShortText. toLongString likewise matches getLongText.
	 */
	public String toShortString() {
		return shortText;
	}

	public String toLongString() {
		return longText;
	}

	/**
	 * Matches ignoring case, so "s" gives SOLICITACAO. Null or unknown input returns null.
	 */
	public static TipoSolicitacaoAlvaraEnum fromString(String shortText) {
		if (shortText != null) {
			for (TipoSolicitacaoAlvaraEnum tipo : TipoSolicitacaoAlvaraEnum.values()) {
				if (shortText.equalsIgnoreCase(tipo.shortText)) {
					return tipo;
				}
			}
		}
		return null;
	}

	public String getShortText() {
		return shortText;
	}

	public String getLongText() {
		return longText;
	}
}
