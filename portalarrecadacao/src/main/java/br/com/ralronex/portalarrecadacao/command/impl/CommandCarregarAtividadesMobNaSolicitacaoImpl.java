/*
 * Prototype-scoped command that passes a SolicitacaoAlvaraEntity through
 * SrvSolicitacaoAlvaraPrestadorServicoImpl.carregarAtividadesMobNaSolicitacao and exposes the
 * result through the same field the input was set into. The call order is setSolicitacaoAlvara,
 * execute, getSolicitacaoAlvara.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarAtividadesMobNaSolicitacao;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.service.impl.SrvSolicitacaoAlvaraPrestadorServicoImpl;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandCarregarAtividadesMobNaSolicitacao")
@Scope("prototype")
public class CommandCarregarAtividadesMobNaSolicitacaoImpl implements CommandCarregarAtividadesMobNaSolicitacao {

	private SolicitacaoAlvaraEntity solicitacao;
	
	@Resource
	private SrvSolicitacaoAlvaraPrestadorServicoImpl srvSolicitacaoAlvaraPrestadorServicoImpl;
	
	@Override
	public void execute() throws BaseException {
		// The service result overwrites the input field, so after execute the getter returns
		// whatever the service returned, which need not be the object originally set.
		solicitacao = srvSolicitacaoAlvaraPrestadorServicoImpl.carregarAtividadesMobNaSolicitacao(solicitacao);
		
	}

	@Override
	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacao) {
		this.solicitacao = solicitacao;
	}

	@Override
	public SolicitacaoAlvaraEntity getSolicitacaoAlvara() {
		return solicitacao;
	}
	
}
