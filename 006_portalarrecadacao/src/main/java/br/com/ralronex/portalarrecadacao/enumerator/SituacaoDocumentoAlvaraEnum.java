package br.com.ralronex.portalarrecadacao.enumerator;

/**
 * Situation of a document attached to an alvara request; stored by name.
 */
public enum SituacaoDocumentoAlvaraEnum {
	EM_ANALISE,
	VALIDADO,
	NAO_VALIDADO;
}
