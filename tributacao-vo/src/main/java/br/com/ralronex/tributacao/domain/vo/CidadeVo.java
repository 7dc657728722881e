/*
 * Serializable value object with an id, a description, an IBGE code and a UnidadeFederacaoVo; the
 * description and the federation unit have getters.
 */
package br.com.ralronex.tributacao.domain.vo;

import java.io.Serializable;

public class CidadeVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String descricao;
	/**
	 * Stored as a Long, so any leading zeros of the code are not kept.
	 */
	private Long codigoIBGE;
	private UnidadeFederacaoVo unidadeFederacao;

	public void setId(Long id) {
		this.id = id;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public void setCodigoIBGE(Long codigoIBGE) {
		this.codigoIBGE = codigoIBGE;
	}

	public UnidadeFederacaoVo getUnidadeFederacao() {
		return unidadeFederacao;
	}

	public void setUnidadeFederacao(UnidadeFederacaoVo unidadeFederacao) {
		this.unidadeFederacao = unidadeFederacao;
	}

}
