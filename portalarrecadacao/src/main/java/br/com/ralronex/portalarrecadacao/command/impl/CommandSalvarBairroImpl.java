/*
 * Saves a neighbourhood entity through its service and keeps the instance the service returns. Set
 * the entity, call execute, then read getBairro.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarBairro;
import br.com.ralronex.tributacao.domain.aise.BairroEntity;
import br.com.ralronex.tributacao.service.SrvBairro;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandSalvarBairro")
public class CommandSalvarBairroImpl implements CommandSalvarBairro {

	@Resource
	private SrvBairro srvBairro;
	
	private BairroEntity bairro;

	public void execute() throws BaseException {
		// The input is overwritten with the service's result, so getBairro gives the returned
		// object after execute.
		bairro = srvBairro.salvar(bairro);
	}

	@Override
	public void setBairro(BairroEntity bairro) {
		this.bairro = bairro;
	}
	
	@Override
	public BairroEntity getBairro() {
		return this.bairro;
	}
}
