/*
 * Serializable value object holding an id, a description and a linked CidadeVo; only the CidadeVo
 * can be read back through a getter.
 */
package br.com.ralronex.tributacao.domain.vo;

import java.io.Serializable;

public class BairroVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private CidadeVo cidade;
	private Long id;
	private String descricao;

	public CidadeVo getCidade() {
		return cidade;
	}

	public void setCidade(CidadeVo cidade) {
		this.cidade = cidade;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

}
