package br.com.ralronex.portalarrecadacao.enumerator;

/**
 * Codes of the permissive restrictions that the geo service answers for a lot.
 */
public enum RestricaoPermissivelEnum {
	SOMENTE_ESCRITORIO(1),
	ESCRITORIO_CONCOMITANTE(2),
	ATIVIDADE_CONCOMITANTE_RESIDENCIA(3),
	AREA_PROCESS_MAXIMA(4);

	private final Integer codigo;

	RestricaoPermissivelEnum(Integer codigo) {
		this.codigo = codigo;
	}

	public Integer getCodigo() {
		return codigo;
	}
}
