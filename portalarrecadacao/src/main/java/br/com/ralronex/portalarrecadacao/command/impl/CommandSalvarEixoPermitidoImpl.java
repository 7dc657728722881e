/*
 * Stores an EixoPermitidoEntity through setEixoPermitido and hands it to
 * SrvEixo.salvarEixoPermitido on execute. getEixoPermitido returns the same reference that was
 * set, and the setter must run first.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarEixoPermitido;
import br.com.ralronex.portalarrecadacao.domain.EixoPermitidoEntity;
import br.com.ralronex.portalarrecadacao.service.SrvEixo;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandSalvarEixoPermitido")
public class CommandSalvarEixoPermitidoImpl implements CommandSalvarEixoPermitido {

	@Resource
	private SrvEixo srvEixo;
	
	private EixoPermitidoEntity eixoPermitido;
	
	@Override
	public void execute() throws BaseException {
		// The field is not reassigned here, so whatever the service does, the getter keeps
		// returning the object the caller supplied.
		this.srvEixo.salvarEixoPermitido(eixoPermitido);
	}

	@Override
	public void setEixoPermitido(EixoPermitidoEntity eixoPermitido) {
		this.eixoPermitido = eixoPermitido;
	}

	@Override
	public EixoPermitidoEntity getEixoPermitido() {
		return eixoPermitido;
	}

}
