/*
 * Asks SrvLaudoAlvara whether the given request has all its laudos cancelled and keeps the answer.
 * Set the request, call execute, then read isTodosLaudosCancelados.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandLaudosCancelados;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.service.SrvLaudoAlvara;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandLaudosCancelados")
public class CommandLaudosCanceladosImpl implements CommandLaudosCancelados {
	
	private SolicitacaoAlvaraEntity solicitacao;
	/**
	 * Defaults to false, so reading it before execute reports false rather than failing.
	 */
	private boolean isTodosLaudosCancelados;
	
	@Resource
	private SrvLaudoAlvara srvLaudoAlvara;

	public void execute() throws BaseException {		
		// The request is passed through unchecked, so handling of a null request is left to the
		// service.
		isTodosLaudosCancelados = srvLaudoAlvara.contemTodosLaudosCancelados(solicitacao);
	}

	@Override
	public void setSolicitacao(SolicitacaoAlvaraEntity solicitacao) {
		this.solicitacao = solicitacao;
	}
	
	@Override
	public boolean isTodosLaudosCancelados() {
		return isTodosLaudosCancelados;
	}

}
