/*
 * Serializable value object with an id, a description, a TipoLogradouroVo and a CidadeVo; only the
 * description has a getter, and the other three fields can only be set.
 */
package br.com.ralronex.tributacao.domain.vo;

import java.io.Serializable;

public class LogradouroVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String descricao;
	private TipoLogradouroVo tipoLogradouro;
	private CidadeVo cidade;

	public void setId(Long id) {
		this.id = id;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public void setTipoLogradouro(TipoLogradouroVo tipoLogradouro) {
		this.tipoLogradouro = tipoLogradouro;
	}

	public void setCidade(CidadeVo cidade) {
		this.cidade = cidade;
	}

}
