/*
 * Loads ParametroAlvaraNaturezaEntity records matching a FiltroParametro through
 * SrvParametroAlvara. The other parameter-by-filter commands go to RepositoryParametroAlvara
 * directly, while this one goes through the service. Usage is setFiltro, then execute, then
 * getParametros, which returns null before execute.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarParametroNaturezaPorFiltro;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraNaturezaEntity;
import br.com.ralronex.portalarrecadacao.filter.FiltroParametro;
import br.com.ralronex.portalarrecadacao.service.SrvParametroAlvara;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandCarregarParametroNaturezaPorFiltro")
@Scope("prototype")
public class CommandCarregarParametroNaturezaPorFiltroImpl implements CommandCarregarParametroNaturezaPorFiltro {

	@Resource
	private SrvParametroAlvara srvParametroAlvara;
	
	private FiltroParametro filtroParametro;
	
	private List<ParametroAlvaraNaturezaEntity> parametros;
	
	public void execute() throws BaseException {
		// The stored filter is forwarded unchanged, including null if setFiltro was never called,
		// and the result replaces any earlier list.
		this.parametros = srvParametroAlvara.carregarParametrosNaturezaPorFiltro(filtroParametro);
	}

	@Override
	public void setFiltro(FiltroParametro filtroParametro) {
		this.filtroParametro = filtroParametro;

	}

	@Override
	public List<ParametroAlvaraNaturezaEntity> getParametros() {
		return this.parametros;
	}

}
