/*
 * Serializable wrapper whose identity is a composite UnidadeFederacaoVoPK, read and written
 * through getId and setId.
 */
package br.com.ralronex.tributacao.domain.vo;

import java.io.Serializable;

public class UnidadeFederacaoVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private UnidadeFederacaoVoPK id;

	public UnidadeFederacaoVoPK getId() {
		return id;
	}

	public void setId(UnidadeFederacaoVoPK id) {
		this.id = id;
	}

}
