/*
 * Read-only pair of code and description. The only way to fill it is the static factory, because
 * the class has no setters.
 */
package br.com.ralronex.portalarrecadacao.rest.dto;

import java.io.Serializable;

/**
 * One laudo situation (StatusLaudoAlvara) as listed by GET /api/laudo/situacoes.
 */
public class StatusLaudoAlvaraDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String codigo;
	private String descricao;

	/**
	 * Assigns the private fields directly, so an instance cannot change after it is created.
	 */
	public static StatusLaudoAlvaraDTO of(String codigo, String descricao) {
		StatusLaudoAlvaraDTO dto = new StatusLaudoAlvaraDTO();
		dto.codigo = codigo;
		dto.descricao = descricao;
		return dto;
	}

	public String getCodigo() {
		return codigo;
	}

	public String getDescricao() {
		return descricao;
	}

}
