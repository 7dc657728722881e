package br.com.ralronex.portalarrecadacao.enumerator;

/**
 * The codigo is the key of the matching row in TRIBINDEFERIMENTOREDESIM.
 */
public enum MotivoIndeferimentoRedeSimEnum {
	DADOS_INCONSISTENTES(1L),
	ATIVIDADE_NAO_PERMITIDA(2L),
	ENDERECO_INCOMPLETO(3L),
	ENDERECO_INCOMPATIVEL(4L),
	CADASTRO_IMOBILIARIO_INVALIDO(5L),
	OUTROS(6L);

	private final Long codigo;

	MotivoIndeferimentoRedeSimEnum(Long codigo) {
		this.codigo = codigo;
	}

	public Long getCodigo() {
		return codigo;
	}
}
