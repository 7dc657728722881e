/*
 * Prototype-scoped command that passes the stored SolicitacaoAlvaraEntity to
 * SrvAberturaProcessoFiscalizacaoAutomatico.abrirProcessos and keeps no result. The caller sets
 * solicitacao, then runs execute. A URISyntaxException from the service comes back out as a
 * SolicitacaoAlvaraException.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandAberturaProcessoFiscalizacaoAutomatico;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.service.SrvAberturaProcessoFiscalizacaoAutomatico;

import java.net.URISyntaxException;
import java.util.Optional;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand(value = "commandAberturaProcessoFiscalizacaoAutomatico")
@Scope("prototype")
public class CommandAberturaProcessoFiscalizacaoAutomaticoImpl implements CommandAberturaProcessoFiscalizacaoAutomatico {

	/**
	 * This field is null until setSolicitacao is called, and execute passes it on without checking
	 * it.
	 */
	private SolicitacaoAlvaraEntity solicitacao;

	@Resource
	private SrvAberturaProcessoFiscalizacaoAutomatico srvAberturaProcessoFiscalizacaoAutomatico;

	@Override
	public void execute() throws BaseException {
		try {
			// The second argument is always Optional.empty(), so this command never supplies the
			// optional value that abrirProcessos takes.
			srvAberturaProcessoFiscalizacaoAutomatico.abrirProcessos(solicitacao, Optional.empty());
		} catch (URISyntaxException e) {
			// Only the message text goes into the new exception; the URISyntaxException object
			// itself is not passed along.
			throw new SolicitacaoAlvaraException(e.getMessage());
		}

	}

	@Override
	public void setSolicitacao(SolicitacaoAlvaraEntity solicitacao) {
		this.solicitacao = solicitacao;
	}
}
