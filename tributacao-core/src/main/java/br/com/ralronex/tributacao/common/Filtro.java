/*
 * Serializable holder that carries a single entity, handed to menu-loading commands through
 * CommandCarregarMenu.setFiltro.
 */
package br.com.ralronex.tributacao.common;

import br.com.ralronex.tributacao.domain.EntidadeEntity;

import java.io.Serializable;

public class Filtro implements Serializable {

	private static final long serialVersionUID = 1455696985098385281L;

	/**
	 * Starts as null and stays so until setEntidade is called.
	 */
	private EntidadeEntity entidade;

	public EntidadeEntity getEntidade() {
		return entidade;
	}

	public void setEntidade(EntidadeEntity entidade) {
		this.entidade = entidade;
	}
	
}
