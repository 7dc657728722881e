/*
 * Serializable value object with a String id, a description, a principal marker and two Integer
 * flags; the flags can only be set.
 */
package br.com.ralronex.tributacao.domain.vo;

import java.io.Serializable;

public class CNAENacionalVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String descricao;
	/**
	 * Kept as text. The tests mark the principal entry with "S" and a secondary one with "s", so
	 * the case of the letter decides which entry is picked as principal.
	 */
	private String principal;
	private Integer vedadaMicroEmpreendedor;
	private Integer vedadaSSimples;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getPrincipal() {
		return principal;
	}

	public void setPrincipal(String principal) {
		this.principal = principal;
	}

	public void setVedadaMicroEmpreendedor(Integer vedadaMicroEmpreendedor) {
		this.vedadaMicroEmpreendedor = vedadaMicroEmpreendedor;
	}

	public void setVedadaSSimples(Integer vedadaSSimples) {
		this.vedadaSSimples = vedadaSSimples;
	}

}
