package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarLogradouro;
import br.com.ralronex.tributacao.domain.aise.LogradouroEntity;
import br.com.ralronex.tributacao.service.SrvLogradouro;

import javax.annotation.Resource;

import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Scope;

/**
 * A new instance per lookup keeps one caller's entity between the setter, execute and the getter.
 */
@Scope(value = ConfigurableBeanFactory.SCOPE_PROTOTYPE)
@EloCommand("commandSalvarLogradouro")
public class CommandSalvarLogradouroImpl implements CommandSalvarLogradouro {
	@Resource
	private SrvLogradouro srvLogradouro;
	
	private LogradouroEntity logradouro;
	
	public void execute() throws BaseException {
		// The service's return value replaces the field, so getLogradouro after execute yields the
		// saved entity, not the input.
		this.logradouro = this.srvLogradouro.salvar(this.logradouro);
	}

	@Override
	public void setLogradouro(LogradouroEntity logradouro) {
		this.logradouro = logradouro;
	}
	
	@Override
	public LogradouroEntity getLogradouro() {
		return this.logradouro;
	}

	
}
