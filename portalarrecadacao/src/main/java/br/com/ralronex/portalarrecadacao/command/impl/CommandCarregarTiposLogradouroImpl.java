/*
 * Loads the street-type list from the repository's listarTodos query when executed and keeps it
 * for getTiposLogradouro. Prototype scope gives each lookup its own instance, so the stored list
 * belongs to that caller only.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarTiposLogradouro;
import br.com.ralronex.tributacao.domain.aise.TipoLogradouroEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryTipoLogradouro;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandCarregarTiposLogradouro")
@Scope("prototype")
public class CommandCarregarTiposLogradouroImpl implements CommandCarregarTiposLogradouro {

	@Resource
	private RepositoryTipoLogradouro repositoryTipoLogradouro;
	
	private List<TipoLogradouroEntity> tiposLogradouro;
			
	/**
	 * Must run before the getter, because the field is assigned only here and stays null until
	 * execute is called.
	 */
	public void execute() throws BaseException {
		tiposLogradouro = repositoryTipoLogradouro.listarTodos();
	}
	
	@Override
	public List<TipoLogradouroEntity> getTiposLogradouro() {
		return this.tiposLogradouro;
	}	
}
