/*
 * Loads every capital social type through the repository's findAll when execute runs, and keeps
 * the list for getListarTodos to return.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaTipoCapitalSocial;
import br.com.ralronex.tributacao.domain.aise.TipoCapitalSocialEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryTipoCapitalSocial;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand(value="commandCarregaListaTipoCapitalSocial")
public class CommandCarregaListaTipoCapitalSocialImpl implements
		CommandCarregaListaTipoCapitalSocial {

	@Resource
	private RepositoryTipoCapitalSocial repositoryTipoCapitalSocial;
	
	/**
	 * Stays null until execute has run, and each prototype-scoped instance holds its own result.
	 */
	private List<TipoCapitalSocialEntity> listaTipoCapitalSocial;
	
	public void execute() throws BaseException {
		listaTipoCapitalSocial = repositoryTipoCapitalSocial.findAll();
	}

	/**
	 * Returns the stored list reference itself, so callers get null if execute was not called
	 * first.
	 */
	@Override
	public List<TipoCapitalSocialEntity> getListarTodos() {
		return listaTipoCapitalSocial;
	}

}
