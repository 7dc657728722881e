/*
 * Declares a single save-or-update of a person contact against Unico, which may fail with
 * UnicoClientException.
 */
package br.com.ralronex.tributacao.service;

import br.com.ralronex.tributacao.domain.aise.ContatoPessoaEntity;
import br.com.ralronex.unico.rest.exception.UnicoClientException;

/**
 * Interface que representa metodos para o SrvContatoPessoaUnico.
 */
public interface SrvContatoPessoaUnico {

	public ContatoPessoaEntity salvarOuAtualizarUnico(ContatoPessoaEntity contatoPessoaEntity)
			throws UnicoClientException;

}
