/*
 * Saves or updates an EntidadeAiseEntity through RepositoryEntidadeAise when execute runs. The
 * value returned by saveOrUpdate is discarded, so getEntidade returns the object passed to
 * setEntidade, not the saved result.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarEntidade;
import br.com.ralronex.tributacao.domain.aise.EntidadeAiseEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryEntidadeAise;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandSalvarEntidade")
public class CommandSalvarEntidadeImpl implements CommandSalvarEntidade {

	@Resource
	private RepositoryEntidadeAise repositoryEntidadeAise;

	private EntidadeAiseEntity entidade;

	@Override
	public void execute() throws BaseException {
		repositoryEntidadeAise.saveOrUpdate(entidade);
	}

	public EntidadeAiseEntity getEntidade() {
		return this.entidade;
	}

	@Override
	public void setEntidade(EntidadeAiseEntity entidade) {
		this.entidade = entidade;
	}

	public void setRepositoryEntidadeAise(RepositoryEntidadeAise repositoryEntidadeAise) {
		this.repositoryEntidadeAise = repositoryEntidadeAise;
	}

}
