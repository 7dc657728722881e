package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandEfetivaAlteracaoSolicitacao;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraMEI;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraPrestadorServico;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandEfetivaAlteracaoSolicitacao")
@Scope("prototype")
public class CommandEfetivaAlteracaoSolicitacaoImpl implements CommandEfetivaAlteracaoSolicitacao {
	
	@Resource
	private SrvSolicitacaoAlvara srvSolicitacaoAlvara;
	
	@Resource
	private SrvSolicitacaoAlvaraMEI srvSolicitacaoAlvaraMEI;
	
	@Resource
	private SrvSolicitacaoAlvaraPrestadorServico srvSolicitacaoAlvaraPrestadorServico;

	private SolicitacaoAlvaraEntity solicitacaoAlvara;

	@Override
	public void setSolicitacao(SolicitacaoAlvaraEntity solicitacao) {
		this.solicitacaoAlvara = solicitacao;
	}

	public void execute() throws BaseException {
		// Acts only while efetivado equals the Nao short text. A null or any other value skips
		// every service, so execute then does nothing.
		if (SimNaoEnum.getNaoShortText().equals(solicitacaoAlvara.getEfetivado())) {
			// The normal juridical check runs first, then the MEI and the service-provider ones.
			// A request matching none of them is left untouched.
			if (solicitacaoAlvara.isSolicitacaoJuridicaNormal()) {
				srvSolicitacaoAlvara.efetivaAlteracaoSolicitacao(solicitacaoAlvara);
			} else if (solicitacaoAlvara.isSolicitacaoMEI()) {
				srvSolicitacaoAlvaraMEI.efetivaAlteracaoSolicitacao(solicitacaoAlvara);
			} else if (solicitacaoAlvara.isSolicitacaoPrestadorServico()) {
				srvSolicitacaoAlvaraPrestadorServico.efetivaAlteracaoSolicitacao(solicitacaoAlvara);
			}
		}
	}
}
