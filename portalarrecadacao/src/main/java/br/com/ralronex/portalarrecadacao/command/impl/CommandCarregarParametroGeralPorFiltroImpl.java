/*
 * Loads ParametroGeralEntity rows matching a FiltroParametro, reading them through
 * RepositoryParametroAlvara rather than a general-parameter service. The call order is setFiltro,
 * execute, getParametros, and the getter returns null until execute runs.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarParametroGeralPorFiltro;
import br.com.ralronex.portalarrecadacao.filter.FiltroParametro;
import br.com.ralronex.portalarrecadacao.repository.RepositoryParametroAlvara;
import br.com.ralronex.tributacao.domain.ParametroGeralEntity;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandCarregarParametroGeralPorFiltro")
@Scope("prototype")
public class CommandCarregarParametroGeralPorFiltroImpl implements CommandCarregarParametroGeralPorFiltro {

	@Resource
	private RepositoryParametroAlvara repositoryParametroAlvara;
	
	private FiltroParametro filtroParametro;
	
	private List<ParametroGeralEntity> parametros;
	
	public void execute() throws BaseException {
		// Uses carregarParametrosGeralPorFiltro, not carregarParametrosPorFiltro, so the same
		// filter yields general parameters instead of ParametroAlvaraEntity rows. Each execute
		// overwrites the list from a previous run.
		this.parametros = repositoryParametroAlvara.carregarParametrosGeralPorFiltro(filtroParametro);
	}

	@Override
	public void setFiltro(FiltroParametro filtroParametro) {
		this.filtroParametro = filtroParametro;
	}

	@Override
	public List<ParametroGeralEntity> getParametros() {
		return this.parametros;
	}

}
