/*
 * Asks the RedeSim licence service whether the given licence request has debt and stores the
 * answer for possuiDebito. setSolicitacao must be called first; the request is passed to the
 * service as is.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandPossuiDebitoNaSolicitacao;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraRedeSim;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandPossuiDebitoNaSolicitacao")
@Scope("prototype")
public class CommandPossuiDebitoNaSolicitacaoImpl implements CommandPossuiDebitoNaSolicitacao{

	private SolicitacaoAlvaraEntity solicitacaoAlvara;
	
	/**
	 * This is a primitive boolean, so possuiDebito answers false, not null, if it is read before
	 * execute has run.
	 */
	private boolean possuiDebito;
	
	@Resource
	private SrvSolicitacaoAlvaraRedeSim srvSolicitacaoAlvaraRedeSim;
	
	@Override
	public void setSolicitacao(SolicitacaoAlvaraEntity solicitacao) {
		this.solicitacaoAlvara = solicitacao;
	}

	@Override
	public boolean possuiDebito() {
		return possuiDebito;
	}

	@Override
	public void execute() throws BaseException {
		// Each execute overwrites the stored answer, so the instance reflects only the last
		// request it checked.
		this.possuiDebito = srvSolicitacaoAlvaraRedeSim.possuiDebitoNaSolicitacao(solicitacaoAlvara);
	}
}
