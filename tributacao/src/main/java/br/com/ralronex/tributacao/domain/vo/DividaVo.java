/*
 * Value object with codigo and descricao; both can be set, but neither can be read back through
 * methods.
 */
package br.com.ralronex.tributacao.domain.vo;

import java.io.Serializable;

public class DividaVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long codigo;
	private String descricao;

	public void setCodigo(Long codigo) {
		this.codigo = codigo;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

}
