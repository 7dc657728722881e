package br.com.ralronex.tributacao.service;

import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.unico.rest.exception.UnicoClientException;

/**
 * Interface que representa o Serviço de salvar uma Pessoa.
 */
public interface SrvPessoa {

	PessoaEntity salvar(PessoaEntity pessoa) throws UnicoClientException;
	
	PessoaEntity findById(Long idPessoa);
}
