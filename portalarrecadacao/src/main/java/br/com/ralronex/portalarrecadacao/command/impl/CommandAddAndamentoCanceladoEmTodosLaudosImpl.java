/*
 * Prototype-scoped command that forwards a SolicitacaoAlvaraEntity and a motivoCancelamento string
 * to SrvLaudoAlvara.addAndamentoCanceladoEmTodosLaudos. It returns nothing and has no local
 * exception handling, so anything the service throws reaches the caller unchanged.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandAddAndamentoCanceladoEmTodosLaudos;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.service.SrvLaudoAlvara;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand(value = "commandAddAndamentoCanceladoEmTodosLaudos")
public class CommandAddAndamentoCanceladoEmTodosLaudosImpl implements CommandAddAndamentoCanceladoEmTodosLaudos {

	private SolicitacaoAlvaraEntity solicitacao;
	/**
	 * This value is passed on as given, so a null or empty motivoCancelamento is not rejected
	 * here; it also stays null if its setter is never called.
	 */
	private String motivoCancelamento;

	@Resource
	private SrvLaudoAlvara srvLaudoAlvara;

	@Override
	public void execute() throws BaseException {
		srvLaudoAlvara.addAndamentoCanceladoEmTodosLaudos(solicitacao, motivoCancelamento);
	}

	@Override
	public void setSolicitacao(SolicitacaoAlvaraEntity solicitacao) {
		this.solicitacao = solicitacao;

	}

	@Override
	public void setMotivoCancelamento(String motivoCancelamento) {
		this.motivoCancelamento = motivoCancelamento;
	}
}
