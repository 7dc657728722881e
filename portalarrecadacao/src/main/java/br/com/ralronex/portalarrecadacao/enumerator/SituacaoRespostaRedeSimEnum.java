/*
 * Response situations, each carrying a string code. Nothing here looks a constant up from its
 * code.
 */
package br.com.ralronex.portalarrecadacao.enumerator;

import java.io.Serializable;

public enum SituacaoRespostaRedeSimEnum implements Serializable {

	EM_ANALISE("2"), EM_EXIGENCIA("3"), EMITIDO("5"), REVOGADO("6"), CASSADO("7"), ANULADO("8"), SUSPENSO("9"),
	CANCELADO_PELO_SISTEMA("10"), INDEFERIDO("11"),;

	private static final long serialVersionUID = 1L;

	private String codigo;

	private SituacaoRespostaRedeSimEnum(String codigo) {
		this.codigo = codigo;
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}
}
