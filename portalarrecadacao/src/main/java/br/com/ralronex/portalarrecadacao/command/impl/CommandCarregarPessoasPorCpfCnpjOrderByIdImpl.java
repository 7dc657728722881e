/*
 * Loads the PessoaEntity list for a cpfCnpj string through RepositoryPessoa and forces each
 * person's contatos to load before the list is handed out. Callers set cpfCnpj, call execute, then
 * read getPessoas.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarPessoasPorCpfCnpjOrderById;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryPessoa;

import java.util.List;

import javax.annotation.Resource;

import org.hibernate.Hibernate;
import org.springframework.context.annotation.Scope;

@EloCommand("commandCarregarPessoasPorCpfCnpjOrderById")
@Scope("prototype")
public class CommandCarregarPessoasPorCpfCnpjOrderByIdImpl implements CommandCarregarPessoasPorCpfCnpjOrderById {

	public String cpfCnpj;

	public List<PessoaEntity> pessoas;

	@Resource
	private RepositoryPessoa repositoryPessoa;

	public void execute() throws BaseException {
		pessoas = repositoryPessoa.carregaPessoasPorCpfCnpj(cpfCnpj);		
		// Hibernate.initialize loads each person's contatos now, inside execute, so readers of
		// getPessoas can reach the contacts without a lazy load later; an empty list skips this
		// step.
		pessoas.stream().forEach(p -> Hibernate.initialize(p.getContatos()));
	}

	@Override
	public List<PessoaEntity> getPessoas() {
		return this.pessoas;
	}

	@Override
	public void setCpfCnpj(String cpfCnpj) {
		this.cpfCnpj = cpfCnpj;		
	}

}
