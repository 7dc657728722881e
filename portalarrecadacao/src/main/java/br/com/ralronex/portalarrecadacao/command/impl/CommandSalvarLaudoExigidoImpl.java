/*
 * Holds a LaudoExigidoEntity, passes it to SrvLaudoAlvara.salvarLaudoExigido on execute, and
 * returns that same reference from getLaudoExigido. Nothing the service returns is stored back.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarLaudoExigido;
import br.com.ralronex.portalarrecadacao.domain.LaudoExigidoEntity;
import br.com.ralronex.portalarrecadacao.service.SrvLaudoAlvara;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandSalvarLaudoExigido")
public class CommandSalvarLaudoExigidoImpl implements CommandSalvarLaudoExigido {

	@Resource
	private SrvLaudoAlvara srvLaudoAlvara;

	private LaudoExigidoEntity laudoExigido;

	@Override
	public void execute() throws BaseException { this.srvLaudoAlvara.salvarLaudoExigido(laudoExigido); }

	@Override
	public void setLaudoExigido(LaudoExigidoEntity laudoExigido) { this.laudoExigido = laudoExigido; }

	@Override
	public LaudoExigidoEntity getLaudoExigido() { return this.laudoExigido; }
}
