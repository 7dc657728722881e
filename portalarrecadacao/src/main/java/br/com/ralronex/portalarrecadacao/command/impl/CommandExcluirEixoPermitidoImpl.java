/*
 * Deletes one allowed-axis record. The caller sets the EixoPermitidoEntity, and execute passes it
 * to SrvEixo.excluirEixoPermitido. Prototype scope gives each lookup its own instance, so the
 * entity set here belongs to a single use.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandExcluirEixoPermitido;
import br.com.ralronex.portalarrecadacao.domain.EixoPermitidoEntity;
import br.com.ralronex.portalarrecadacao.service.SrvEixo;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandExcluirEixoPermitido")
public class CommandExcluirEixoPermitidoImpl implements CommandExcluirEixoPermitido {
	
	@Resource
	private SrvEixo srvEixo;
	
	private EixoPermitidoEntity eixoPermitido;

	public void execute() throws BaseException {
		// Whatever the service throws propagates to the caller unchanged.
		srvEixo.excluirEixoPermitido(eixoPermitido);
	}

	@Override
	public void setEixoPermitido(EixoPermitidoEntity eixoPermitido) {
		this.eixoPermitido = eixoPermitido;
	}

}
