/*
 * Value object for an image type; codigo can be read and written, while descricao can only be
 * written.
 */
package br.com.ralronex.tributacao.domain.vo;

import java.io.Serializable;

public class TipoImagemVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long codigo;
	private String descricao;

	public Long getCodigo() {
		return codigo;
	}

	public void setCodigo(Long codigo) {
		this.codigo = codigo;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

}
