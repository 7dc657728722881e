/*
 * Passes the ExigenciaEntity stored by setExigencia to SrvExigencia.salvarExigencia when execute
 * runs. The command keeps no result and has no getter, so the caller gets nothing back from it
 * except a possible BaseException.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarExigencia;
import br.com.ralronex.portalarrecadacao.domain.ExigenciaEntity;
import br.com.ralronex.portalarrecadacao.service.SrvExigencia;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandSalvarExigencia")
@Scope("prototype")
public class CommandSalvarExigenciaImpl implements CommandSalvarExigencia {

	private ExigenciaEntity exigenciaEntity;

	@Resource
	private SrvExigencia srvExigencia;

	@Override
	public void execute() throws BaseException {
		
		this.srvExigencia.salvarExigencia(this.exigenciaEntity);
		
	}

	@Override
	public void setExigencia(ExigenciaEntity exigencia) {
		this.exigenciaEntity = exigencia;
	}

}
