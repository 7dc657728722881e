/*
 * Loads every phone type from the repository into a list that callers read after calling execute.
 * The prototype scope gives each caller its own instance, so the held list is not shared.
 */
package br.com.ralronex.tributacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.command.CommandCarregaListaTipoTelefone;
import br.com.ralronex.tributacao.domain.TipoTelefoneEntity;
import br.com.ralronex.tributacao.repository.RepositoryTipoTelefone;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandCarregaListaTipoTelefone")
public class CommandCarregaListaTipoTelefoneImpl implements CommandCarregaListaTipoTelefone {

	/**
	 * Starts as an empty list, so the getter returns an empty list rather than null if execute has
	 * not run yet.
	 */
	private List<TipoTelefoneEntity> listaTipoTelefone = new ArrayList<TipoTelefoneEntity>();

	@Resource
	private RepositoryTipoTelefone repositoryTipoTelefone;

	public void execute() throws BaseException {
		listaTipoTelefone = repositoryTipoTelefone.findAll();
	}

	@Override
	public List<TipoTelefoneEntity> getListaTipoTelefone() {
		return listaTipoTelefone;
	}

}
