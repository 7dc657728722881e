/*
 * Person type, fisica or juridica, each carrying a one-letter sigla.
 */
package br.com.ralronex.portalarrecadacao.enumerator;

public enum TipoPessoaEnum {
	FISICA("F"),
	JURIDICA("J");

	private final String sigla;

	TipoPessoaEnum(String sigla) {
		this.sigla = sigla;
	}

	public String getSigla() {
		return sigla;
	}
}
