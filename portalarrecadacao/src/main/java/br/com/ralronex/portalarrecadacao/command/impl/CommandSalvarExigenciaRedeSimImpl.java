/*
 * Here setExigenciaRedeSim stores an ExigenciaRedeSimEntity, and execute passes it to
 * SrvExigenciaRedeSim.salvarExigencia. No getter exists and nothing is read back from the service.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarExigenciaRedeSim;
import br.com.ralronex.portalarrecadacao.domain.ExigenciaRedeSimEntity;
import br.com.ralronex.portalarrecadacao.service.SrvExigenciaRedeSim;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandSalvarExigenciaRedeSim")
@Scope("prototype")
public class CommandSalvarExigenciaRedeSimImpl implements CommandSalvarExigenciaRedeSim {

	private ExigenciaRedeSimEntity exigencia;

	@Resource
	private SrvExigenciaRedeSim srvExigenciaRedeSim;

	@Override
	public void execute() throws BaseException {
		// If setExigenciaRedeSim was not called first, the field is null and null is what the
		// service receives.
		this.srvExigenciaRedeSim.salvarExigencia(this.exigencia);
	}

	@Override
	public void setExigenciaRedeSim(ExigenciaRedeSimEntity exigencia) {
		this.exigencia = exigencia;
	}

}
