/*
 * Prototype-scoped command that loads the EntidadeTributacaoEntity for the current calendar year
 * from RepositoryEntidadeTributacao.getExercicioAtual. It needs no input, and getEntidade returns
 * the loaded entity.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarEntidade;
import br.com.ralronex.tributacao.domain.aise.EntidadeTributacaoEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryEntidadeTributacao;
import br.com.ralronex.util.date.EloDateUtils;

import java.util.Date;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandCarregarEntidade")
public class CommandCarregarEntidadeImpl implements CommandCarregarEntidade {
	
	@Resource
	private RepositoryEntidadeTributacao repositoryEntidadeTributacao;
	
	private EntidadeTributacaoEntity entidade;
	
	public void execute() throws BaseException {
		// The year is read from the system clock at the moment execute runs and boxed as a Long,
		// so a run during year N asks for exercise N, and calls on either side of a year change
		// can get different entities.
		entidade = repositoryEntidadeTributacao.getExercicioAtual(Long.valueOf(EloDateUtils.getYear(new Date())));
	}

	public RepositoryEntidadeTributacao getRepositoryEntidadeTributacao() {
		return repositoryEntidadeTributacao;
	}

	public void setRepositoryEntidadeTributacao(RepositoryEntidadeTributacao repositoryEntidadeTributacao) {
		this.repositoryEntidadeTributacao = repositoryEntidadeTributacao;
	}

	@Override
	public EntidadeTributacaoEntity getEntidade() {
		return entidade;
	}

	/**
	 * A value set here is overwritten by the next execute.
	 */
	public void setEntidade(EntidadeTributacaoEntity entidade) {
		this.entidade = entidade;
	}
	
}
