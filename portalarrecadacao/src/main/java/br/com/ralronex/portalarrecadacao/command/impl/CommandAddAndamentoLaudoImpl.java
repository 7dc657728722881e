/*
 * Prototype-scoped command that hands an AndamentoLaudoAlvaraEntity, its LaudoAlvaraEntity and the
 * SolicitacaoAlvaraEntity to SrvLaudoAlvara.salvarAndamento. All three inputs come from setters
 * and are passed through without checks, so any input left unset reaches the service as null. The
 * command keeps no result.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandAddAndamentoLaudo;
import br.com.ralronex.portalarrecadacao.domain.AndamentoLaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.service.SrvLaudoAlvara;

import java.net.URISyntaxException;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand(value = "commandAddAndamentoLaudo")
@Scope("prototype")
public class CommandAddAndamentoLaudoImpl implements CommandAddAndamentoLaudo {

	private LaudoAlvaraEntity laudo;
	private AndamentoLaudoAlvaraEntity andamentoLaudo;
	private SolicitacaoAlvaraEntity solicitacao;

	@Resource
	private SrvLaudoAlvara srvLaudoAlvara;

	@Override
	public void execute() throws BaseException {
		try {
			srvLaudoAlvara.salvarAndamento(laudo, andamentoLaudo, solicitacao);
		} catch (URISyntaxException e) {
			throw new SolicitacaoAlvaraException(e.getMessage());
		}
	}

	@Override
	public void setLaudo(LaudoAlvaraEntity laudo) {
		this.laudo = laudo;
	}

	@Override
	public void setAndamentoLaudo(AndamentoLaudoAlvaraEntity andamentoLaudo) {
		this.andamentoLaudo = andamentoLaudo;
	}

	@Override
	public void setSolicitacao(SolicitacaoAlvaraEntity solicitacao) {
		this.solicitacao = solicitacao;
	}
}
