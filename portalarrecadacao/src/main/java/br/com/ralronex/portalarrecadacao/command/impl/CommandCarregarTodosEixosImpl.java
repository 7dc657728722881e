/*
 * Loads the axis list through the repository's carregarTodosEixos query on execute and returns it
 * from getEixos. The field is null until execute runs.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarTodosEixos;
import br.com.ralronex.portalarrecadacao.repository.RepositoryEixo;
import br.com.ralronex.tributacao.domain.aise.EixoEntity;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandCarregarTodosEixos")
public class CommandCarregarTodosEixosImpl implements CommandCarregarTodosEixos {

	@Resource
	private RepositoryEixo repositoryEixo;

	private List<EixoEntity> eixos;

	/**
	 * Calling execute again reloads and replaces the list held by this prototype instance.
	 */
	public void execute() throws BaseException {
		eixos = repositoryEixo.carregarTodosEixos();
	}

	@Override
	public List<EixoEntity> getEixos() {
		return eixos;
	}

}
