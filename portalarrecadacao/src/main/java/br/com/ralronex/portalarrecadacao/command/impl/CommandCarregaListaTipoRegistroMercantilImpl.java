/*
 * Reads every mercantile registry type with findAll during execute and keeps the list for
 * getListarTodos. Until execute runs the getter returns null, and running execute again swaps in a
 * new result.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaTipoRegistroMercantil;
import br.com.ralronex.tributacao.domain.aise.TipoRegistroMercantilEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryTipoRegistroMercantil;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand(value="commandCarregaListaTipoRegistroMercantil")
public class CommandCarregaListaTipoRegistroMercantilImpl implements
		CommandCarregaListaTipoRegistroMercantil {

	@Resource
	private RepositoryTipoRegistroMercantil repositoryTipoRegistroMercantil;
	
	/**
	 * Written only by execute; there is no setter, so the repository is its single source.
	 */
	private List<TipoRegistroMercantilEntity> listaTipoRegistroMercantil;
	
	public void execute() throws BaseException {
		listaTipoRegistroMercantil = repositoryTipoRegistroMercantil.findAll();
	}

	/**
	 * Hands back the same list object the repository returned, with no copy made here.
	 */
	@Override
	public List<TipoRegistroMercantilEntity> getListarTodos() {
		return listaTipoRegistroMercantil;
	}

}
