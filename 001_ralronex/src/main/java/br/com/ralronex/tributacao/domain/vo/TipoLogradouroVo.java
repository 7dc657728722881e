package br.com.ralronex.tributacao.domain.vo;

import java.io.Serializable;

public class TipoLogradouroVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String descricao;

	public void setId(Long id) {
		this.id = id;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

}
