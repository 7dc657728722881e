/*
 * Declares saving one person address, which may raise UnicoClientException, and listing every
 * address of a given person.
 */
package br.com.ralronex.tributacao.service;

import br.com.ralronex.tributacao.domain.aise.EnderecoPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.unico.rest.exception.UnicoClientException;

import java.util.List;

/**
 * Interface que representa o Servico de Endereco Pessoa.
 */
public interface SrvEnderecoPessoa {

	EnderecoPessoaEntity saveAiseOrUnico(EnderecoPessoaEntity enderecoPessoa) throws UnicoClientException;

	List<EnderecoPessoaEntity> getListaEnderecoPorPessoa(PessoaEntity pessoa);

}
