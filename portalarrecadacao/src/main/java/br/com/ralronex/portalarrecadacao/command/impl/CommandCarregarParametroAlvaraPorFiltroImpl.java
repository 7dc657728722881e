/*
 * Queries ParametroAlvaraEntity rows matching a FiltroParametro directly through
 * RepositoryParametroAlvara. Callers call setFiltro, then execute, then getParametros; before
 * execute the getter returns null. The same FiltroParametro type and repository also back the
 * general-parameter command, which calls a different repository method.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarParametroAlvaraPorFiltro;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;
import br.com.ralronex.portalarrecadacao.filter.FiltroParametro;
import br.com.ralronex.portalarrecadacao.repository.RepositoryParametroAlvara;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandCarregarParametroAlvaraPorFiltro")
@Scope("prototype")
public class CommandCarregarParametroAlvaraPorFiltroImpl implements CommandCarregarParametroAlvaraPorFiltro {

	@Resource
	private RepositoryParametroAlvara repositoryParametroAlvara;
	
	/**
	 * Set via setFiltro, whose name differs from the field; execute passes it to the repository as
	 * is.
	 */
	private FiltroParametro filtroParametro;
	
	private List<ParametroAlvaraEntity> parametros;
	
	public void execute() throws BaseException {
		this.parametros = repositoryParametroAlvara.carregarParametrosPorFiltro(filtroParametro);
	}

	@Override
	public void setFiltro(FiltroParametro filtroParametro) {
		this.filtroParametro = filtroParametro;
	}

	@Override
	public List<ParametroAlvaraEntity> getParametros() {
		return this.parametros;
	}

}
