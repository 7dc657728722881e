package br.com.ralronex.portalarrecadacao.filter;

import java.io.Serializable;

public class FiltroExigenciaRedeSim implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long codigo;

	private String descricao;

	/**
	 * Compared as stored, so it takes the same flag text.
	 */
	private String ativo;

	public Long getCodigo() {
		return codigo;
	}

	public String getDescricao() {
		return descricao;
	}

	public String getAtivo() {
		return ativo;
	}
}
