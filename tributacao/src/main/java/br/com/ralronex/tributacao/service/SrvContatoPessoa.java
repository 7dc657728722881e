package br.com.ralronex.tributacao.service;

import br.com.ralronex.tributacao.domain.aise.ContatoPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.unico.rest.exception.UnicoClientException;

import java.util.List;

/**
 * Interface que representa o Serviço de salvar um Contato Pessoa.
 */
public interface SrvContatoPessoa {

	/**
	 * Salva um contato
	 * 
	 * @param contato
	 * @throws UnicoClientException
	 */
	ContatoPessoaEntity salvar(ContatoPessoaEntity contato) throws UnicoClientException;

	ContatoPessoaEntity carregarUltimoContato(PessoaEntity pessoa);

	List<ContatoPessoaEntity> getListaContatoPorPessoa(PessoaEntity pessoa);
}
