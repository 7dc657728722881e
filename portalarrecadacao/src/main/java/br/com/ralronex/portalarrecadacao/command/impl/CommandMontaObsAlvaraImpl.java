/*
 * Builds the observation text for a permit request by delegating to
 * SrvMontaObsAlvara.montaObsAlvara. Set the request, call execute, then read getObservacao.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandMontaObsAlvara;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.service.SrvMontaObsAlvara;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandMontaObsAlvara")
public class CommandMontaObsAlvaraImpl implements CommandMontaObsAlvara {

	private SolicitacaoAlvaraEntity solicitacao;
	/**
	 * Null until execute runs; it holds the service's text with no further formatting.
	 */
	private String observacao;
	
	@Resource
	private SrvMontaObsAlvara srvMontaObsAlvara;
	
	
	public void execute() throws BaseException {
		// The request must be set first, since it is passed on unchecked.
		observacao = srvMontaObsAlvara.montaObsAlvara(solicitacao);
	}

	@Override
	public void setSolicitacao(SolicitacaoAlvaraEntity solicitacao) {
		this.solicitacao = solicitacao;
	}
	
	@Override
	public String getObservacao() {
		return observacao;
	}

}
