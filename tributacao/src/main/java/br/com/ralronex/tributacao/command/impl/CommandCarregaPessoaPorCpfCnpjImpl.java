/*
 * Finds one person by CPF or CNPJ, reads the sizes of its contact, address and profession
 * collections, and keeps the person for the getter. Set the number before calling execute.
 */
package br.com.ralronex.tributacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.command.CommandCarregaPessoaPorCpfCnpj;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryPessoa;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandCarregaPessoaPorCpfCnpj")
@Scope("prototype")
public class CommandCarregaPessoaPorCpfCnpjImpl implements
		CommandCarregaPessoaPorCpfCnpj {

	private String cpfCnpj;
	private PessoaEntity pessoa;

	@Resource
	private RepositoryPessoa repositoryPessoa;

	public void execute() throws BaseException {
		pessoa = repositoryPessoa.carregaPessoaPorCpfCnpj(cpfCnpj);

		// Runs only for a found person. The size() call needs a non-null collection, and the
		// getter in the body keeps no result.
		if ((pessoa != null) && (pessoa.getContatos().size() <= 0))
			pessoa.getContatos();

		if ((pessoa != null) && (pessoa.getEnderecos().size() <= 0))
			pessoa.getEnderecos();

		// A person with no professional record skips the profession check instead of failing on
		// null.
		if ((pessoa != null) && (pessoa.getProfissional() != null)
				&& (pessoa.getProfissional().getProfissionalProfissoes().size() <= 0))
			pessoa.getProfissional().getProfissionalProfissoes();
	}

	@Override
	public PessoaEntity getPessoa() {
		return pessoa;
	}

	@Override
	public void setCpfCnpj(String cpfCnpj) {
		this.cpfCnpj = cpfCnpj;
	}
}
