package br.com.ralronex.tributacao.service;

import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.unico.rest.exception.UnicoClientException;

/**
 * Interface que representa metodos para o SrvPessoaUnico.
 */
public interface SrvPessoaUnico {

	public PessoaEntity salvarOuAtualizarUnico(PessoaEntity pessoaEntity) throws UnicoClientException;
}
