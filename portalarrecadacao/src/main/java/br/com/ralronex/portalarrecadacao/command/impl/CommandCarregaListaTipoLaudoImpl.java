/*
 * Fetches the laudo types with the repository's getTipoLaudo in execute and exposes them through
 * getListaTipoLaudo, so execute must run before the getter.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaTipoLaudo;
import br.com.ralronex.portalarrecadacao.repository.RepositoryTipoLaudo;
import br.com.ralronex.tributacao.domain.aise.TipoLaudoEntity;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand(value="commandCarregaListaTipoLaudo")
@Scope(value="prototype")
public class CommandCarregaListaTipoLaudoImpl implements
		CommandCarregaListaTipoLaudo {
	
	/**
	 * Null until execute assigns the repository result; the prototype scope makes the container
	 * create a new instance for each request.
	 */
	private List<TipoLaudoEntity> listaTipoLaudo;
	
	@Resource
	private RepositoryTipoLaudo repositoryTipoLaudo;

	public void execute() throws BaseException {
		listaTipoLaudo = repositoryTipoLaudo.getTipoLaudo();
	}
	
	@Override
	public List<TipoLaudoEntity> getListaTipoLaudo() {
		return listaTipoLaudo;
	}

}
