/*
 * Same set-then-execute pattern as the gerarDebitos command, but routed to the RedeSim service's
 * gerarDebitosAlvaraProvisorio with the DebitoWebVo given through the setter.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.command.CommandGeraDebitoAlvaraProvisorio;
import br.com.ralronex.portalarrecadacao.domain.vo.DebitoWebVo;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraRedeSim;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandGeraDebitoAlvaraProvisorio")
@Scope("prototype")
public class CommandGeraDebitoAlvaraProvisorioImpl extends EloLogger implements CommandGeraDebitoAlvaraProvisorio {

	@Resource
	private SrvSolicitacaoAlvaraRedeSim srvSolicitacaoAlvaraRedeSim;
	
	private DebitoWebVo debitoWebVo;
	
	@Override
	public void setDebitoWebVo(DebitoWebVo debitoWebVo) {
		this.debitoWebVo = debitoWebVo;
	}

	/**
	 * Stores no result; a BaseException from the service reaches the caller unchanged.
	 */
	public void execute() throws BaseException {
		srvSolicitacaoAlvaraRedeSim.gerarDebitosAlvaraProvisorio(debitoWebVo);	
	}

}
