/*
 * Deletes one requirement record. The caller sets the ExigenciaEntity, then execute passes it to
 * SrvExigencia.excluirExigencia. Prototype scope gives each lookup its own instance and so its own
 * entity.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandExcluirExigencia;
import br.com.ralronex.portalarrecadacao.domain.ExigenciaEntity;
import br.com.ralronex.portalarrecadacao.service.SrvExigencia;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandExcluirExigencia")
public class CommandExcluirExigenciaImpl implements CommandExcluirExigencia {
	
	private ExigenciaEntity exigencia;
	
	@Resource
	private SrvExigencia srvExigencia;
	
	public void execute() throws BaseException {
		// Exceptions from the service reach the caller without wrapping.
		srvExigencia.excluirExigencia(exigencia);
	}

	@Override
	public void setExigencia(ExigenciaEntity exigencia) {
		this.exigencia = exigencia;
	}

}
