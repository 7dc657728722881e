/*
 * Asks SrvUnico whether integration is total when executed and stores the answer for
 * isIntegracaoTotal. Prototype scope keeps that stored flag per command instance.
 */
package br.com.ralronex.unico.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.service.SrvUnico;
import br.com.ralronex.unico.command.CommandVerificarIntegracaoTotalUnico;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand(value = "commandVerificarIntegracaoTotalUnico")
public class CommandVerificarIntegracaoTotalUnicoImpl implements CommandVerificarIntegracaoTotalUnico {
	
	@Resource
	private SrvUnico srvUnico;
	
	/**
	 * Defaults to false, so reading it before execute returns false rather than the service's
	 * answer.
	 */
	private boolean integracaoTotal;

	@Override
	public void execute() throws BaseException {
		integracaoTotal = srvUnico.isIntegradoTotal();
	}

	@Override
	public boolean isIntegracaoTotal() {
		return integracaoTotal;
	}
}
