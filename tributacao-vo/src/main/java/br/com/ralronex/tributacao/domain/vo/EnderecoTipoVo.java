/*
 * Serializable value object with a Long id and a description; the id has a getter and a setter,
 * while the description has only a setter.
 */
package br.com.ralronex.tributacao.domain.vo;

import java.io.Serializable;

public class EnderecoTipoVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String descricao;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

}
