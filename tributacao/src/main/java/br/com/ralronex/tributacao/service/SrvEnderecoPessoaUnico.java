/*
 * Declares one save-or-update of a person address through Unico, which fails with
 * UnicoClientException.
 */
package br.com.ralronex.tributacao.service;

import br.com.ralronex.tributacao.domain.aise.EnderecoPessoaEntity;
import br.com.ralronex.unico.rest.exception.UnicoClientException;

/**
 * Interface para o SrvEnderecoPessoaUnico.
 */
public interface SrvEnderecoPessoaUnico {

	public EnderecoPessoaEntity salvarOuAtualizarUnico(EnderecoPessoaEntity enderecoPessoaEntity)
			throws UnicoClientException;
}
