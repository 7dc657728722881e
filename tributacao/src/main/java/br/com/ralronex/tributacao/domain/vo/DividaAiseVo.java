/*
 * Receives codigo and descricao through setters only and exposes them through toDividaVo.
 */
package br.com.ralronex.tributacao.domain.vo;

import java.io.Serializable;

/**
 * Filled by Hibernate's aliasToBean from the aliases codigo and descricao.
 */
public class DividaAiseVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long codigo;
	private String descricao;

	public void setCodigo(Long codigo) {
		this.codigo = codigo;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * Copies both fields into a new DividaVo on each call; null values pass through unchanged.
	 */
	public DividaVo toDividaVo() {
		DividaVo dividaVo = new DividaVo();
		dividaVo.setCodigo(codigo);
		dividaVo.setDescricao(descricao);
		return dividaVo;
	}

}
