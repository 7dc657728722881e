/*
 * Prototype command that asks SrvDebitosPortal to build the carnê for an online alvará: the caller
 * sets the debit identifier and whether to issue a single quota, runs execute, then reads the
 * generated string with getCarne.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandGeraCarneAlvaraOnline;
import br.com.ralronex.portalarrecadacao.service.SrvDebitosPortal;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandGeraCarneAlvaraOnline")
public class CommandGeraCarneAlvaraOnlineImpl implements CommandGeraCarneAlvaraOnline {

	private String debito;
	/**
	 * Null until execute stores the service's result.
	 */
	private String carne;
	private Boolean emiteCotaUnica;
	
	@Resource
	private SrvDebitosPortal srvDebitoPortal;

	
	public void execute() throws BaseException {
		carne = srvDebitoPortal.geraCarneAlvaraOnline(debito, emiteCotaUnica);
	}

	@Override
	public void setDebito(String debito) {
		this.debito = debito;
	}

	@Override
	public String getCarne() {
		return carne;
	}


	@Override
	public void setEmiteCotaUnica(Boolean emiteCotaUnica) {
		this.emiteCotaUnica = emiteCotaUnica;
	}

}
