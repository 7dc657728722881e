package br.com.ralronex.portalarrecadacao.enumerator;

/**
 * Situation of a document attached to an alvara request; stored by name.
 */
public enum SituacaoDocumentoAlvaraEnum {
	EM_ANALISE("Em Análise"),
	VALIDADO("Validado"),
	NAO_VALIDADO("Não Validado");

	private final String descricao;

	SituacaoDocumentoAlvaraEnum(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricao() {
		return descricao;
	}
}
