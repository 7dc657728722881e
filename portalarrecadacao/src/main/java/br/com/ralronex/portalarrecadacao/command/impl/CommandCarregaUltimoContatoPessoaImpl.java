/*
 * Fetches the latest contact recorded for a person: call setPessoa, then execute, then
 * getContatoPessoa.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaUltimoContatoPessoa;
import br.com.ralronex.tributacao.domain.aise.ContatoPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryContatoPessoa;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandCarregaUltimoContatoPessoa")
public class CommandCarregaUltimoContatoPessoaImpl implements CommandCarregaUltimoContatoPessoa {

	private PessoaEntity pessoa;

	/**
	 * Whatever carregarUltimoContato returned for the last pessoa; null until execute runs.
	 */
	private ContatoPessoaEntity contatoPessoa;
	
	@Resource
	private RepositoryContatoPessoa repositoryContatoPessoa;
	
	
	@Override
	public void execute() throws BaseException {
		
		// The pessoa entity is handed over as set, so calling execute without setPessoa sends null
		// to the repository.
		contatoPessoa = repositoryContatoPessoa.carregarUltimoContato(pessoa);
	
	}


	@Override
	public void setPessoa(PessoaEntity pessoa) {
		this.pessoa = pessoa;
	}
	
	@Override
	public ContatoPessoaEntity getContatoPessoa() {
		return contatoPessoa;
	}

	
	
}
