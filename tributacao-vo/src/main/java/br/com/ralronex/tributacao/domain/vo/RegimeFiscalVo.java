/*
 * Serializable holder of a single description, which callers can only set.
 */
package br.com.ralronex.tributacao.domain.vo;

import java.io.Serializable;

public class RegimeFiscalVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String descricao;

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

}
