/*
 * Prints the alvara of a solicitacao by choosing the service that matches its kind. The caller
 * sets the solicitacao and runs execute. Nothing is returned, so the output is left to the chosen
 * service.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandImprimiAlvara;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraCBO;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraMEI;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraPrestadorServico;

import java.net.URISyntaxException;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandImprimiAlvara")
public class CommandImprimiAlvaraImpl implements CommandImprimiAlvara {

	private SolicitacaoAlvaraEntity solicitacao;

	@Resource
	private SrvSolicitacaoAlvara srvSolicitacaoAlvara;

	@Resource
	private SrvSolicitacaoAlvaraPrestadorServico srvSolicitacaoAlvaraPrestadorServico;

	@Resource
	private SrvSolicitacaoAlvaraMEI srvSolicitacaoAlvaraMEI;

	@Resource
	private SrvSolicitacaoAlvaraCBO srvSolicitacaoAlvaraCBO;

	public void execute() throws BaseException {

		try {
			// The kind checks run in this order and the first true one wins, so a solicitacao with
			// several flags set is printed only by the earliest matching service. When no flag
			// matches, execute does nothing. A null solicitacao fails here with a
			// NullPointerException.
			if (solicitacao.isSolicitacaoJuridicaNormal()) {
				srvSolicitacaoAlvara.imprimirAlvara(solicitacao);
			} else if (solicitacao.isSolicitacaoPrestadorServico()) {
				srvSolicitacaoAlvaraPrestadorServico.imprimirAlvara(solicitacao);
			} else if (solicitacao.isSolicitacaoMEI()) {
				srvSolicitacaoAlvaraMEI.imprimirAlvara(solicitacao);
			} else if (solicitacao.isSolicitacaoCBO()) {
				srvSolicitacaoAlvaraCBO.imprimirAlvara(solicitacao);
			}
		} catch (URISyntaxException e) {
			// A URISyntaxException from any of the services is rethrown as a
			// SolicitacaoAlvaraException that carries only its message.
			throw new SolicitacaoAlvaraException(e.getMessage());
		}
	}

	@Override
	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacao) {
		this.solicitacao = solicitacao;
	}
}
