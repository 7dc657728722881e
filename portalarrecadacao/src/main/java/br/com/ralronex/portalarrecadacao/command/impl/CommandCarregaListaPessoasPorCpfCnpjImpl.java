/*
 * Searches people by CPF or CNPJ through RepositoryPessoa, with no name filter, and loads each
 * result's addresses. The caller sets cpfCnpj, runs execute, then reads getPessoas.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaPessoasPorCpfCnpj;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryPessoa;
import br.com.ralronex.util.list.EloListUtils;

import java.util.List;

import javax.annotation.Resource;

import org.hibernate.Hibernate;
import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandCarregaListaPessoasPorCpfCnpj")
public class CommandCarregaListaPessoasPorCpfCnpjImpl implements CommandCarregaListaPessoasPorCpfCnpj {

	private String cpfCnpj;

	@Resource
	private RepositoryPessoa repositoryPessoa;

	private List<PessoaEntity> listaPessoas;

	public void execute() throws BaseException {
		// The second argument is the name filter; null leaves the search on cpfCnpj alone.
		this.listaPessoas = this.repositoryPessoa.carregaListaPessoaPorCpfCnpjNome(this.cpfCnpj, null);

		// safeIsEmpty covers both a null and an empty result, so the loop runs only when there are
		// people whose addresses need loading.
		if (!EloListUtils.safeIsEmpty(this.listaPessoas))
			for (PessoaEntity pessoa : this.listaPessoas) {
				Hibernate.initialize(pessoa.getEnderecos());
			}
	}

	@Override
	public List<PessoaEntity> getPessoas() {
		return this.listaPessoas;
	}

	@Override
	public void setCpfCnpj(String cpfCnpj) {
		this.cpfCnpj = cpfCnpj;
	}

}
