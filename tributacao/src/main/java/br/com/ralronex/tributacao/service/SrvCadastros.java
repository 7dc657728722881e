package br.com.ralronex.tributacao.service;

import br.com.ralronex.exception.common.EEntityNotFound;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.unico.rest.exception.UnicoClientException;

public interface SrvCadastros {

	/**
	 * Salva um novo cadastro para uma transmissao avulsa.
	 */
	CadastroGeralAiseEntity salvarCadastroGeralAvulso(CadastroGeralAiseEntity cadastro)
			throws UnicoClientException, EEntityNotFound;

	/**
	 * Salva um novo cadastro para o cemiterio.
	 * 
	 * @param cadastro
	 * @throws UnicoClientException
	 * @throws EEntityNotFound 
	 */
	CadastroGeralAiseEntity salvarCadastroGeralCemiterio(CadastroGeralAiseEntity cadastro)
			throws UnicoClientException, EEntityNotFound;
	
	/**
	 * Salva ou atualiza uma pessoa.
	 * 
	 * @param pessoa
	 * @throws UnicoClientException
	 */
	PessoaEntity salvarPessoa(PessoaEntity pessoa) throws UnicoClientException;
}
