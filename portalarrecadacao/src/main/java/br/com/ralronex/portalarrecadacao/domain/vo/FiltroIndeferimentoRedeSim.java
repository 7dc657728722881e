/*
 * Carries the search criteria for RedeSim rejection reasons, code, description and situation, as a
 * serializable bean read through its getters and setters.
 */
package br.com.ralronex.portalarrecadacao.domain.vo;

import java.io.Serializable;

public class FiltroIndeferimentoRedeSim implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Boxed, so it stays null when no code is given.
	 */
	private Long codigo;

	private String descricao;

	/**
	 * Compared with the ativo flag of the reasons.
	 */
	private String situacao;

	public Long getCodigo() {
		return codigo;
	}

	public void setCodigo(Long codigo) {
		this.codigo = codigo;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getSituacao() {
		return situacao;
	}

	public void setSituacao(String situacao) {
		this.situacao = situacao;
	}
}
