/*
 * Finds one person matching both a CPF or CNPJ and a name, reads the sizes of its contact and
 * address collections, and holds the person for the getter. Both setters run before execute.
 */
package br.com.ralronex.tributacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.command.CommandCarregaPessoaPorCpfCnpjNome;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryPessoa;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandCarregaPessoaPorCpfCnpjNome")
@Scope("prototype")
public class CommandCarregaPessoaPorCpfCnpjNomeImpl implements
		CommandCarregaPessoaPorCpfCnpjNome {

	private String cnpjCpf;
	private String nome;

	private PessoaEntity pessoa;

	@Resource
	private RepositoryPessoa repositoryPessoa;

	public void execute() throws BaseException {
		pessoa = repositoryPessoa.carregaPessoaPorCnpjCpfNome(cnpjCpf, nome);

		// Skipped when no person matched, which leaves the getter returning null. The size() call
		// is made on each collection, so each must not be null.
		if ((pessoa != null) && (pessoa.getContatos().size() <= 0))
			pessoa.getContatos();

		if ((pessoa != null) && (pessoa.getEnderecos().size() <= 0))
			pessoa.getEnderecos();

	}

	@Override
	public PessoaEntity getPessoa() {
		return pessoa;
	}

	@Override
	public void setCnpjCpf(String cnpjCpf) {
		this.cnpjCpf = cnpjCpf;
	}

	@Override
	public void setNome(String nome) {
		this.nome = nome;
	}

}
