package br.com.ralronex.portalarrecadacao.enumerator;

/**
 * The descricao is what SolicitacaoAlvaraValidadeEntity stores in its descricao column.
 */
public enum TipoValidadeAlvaraEnum {
	ALVARA_ANUAL("VALIDADE ANUAL");

	private final String descricao;

	TipoValidadeAlvaraEnum(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricao() {
		return descricao;
	}
}
