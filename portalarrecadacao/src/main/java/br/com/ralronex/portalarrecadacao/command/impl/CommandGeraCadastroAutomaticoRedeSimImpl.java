/*
 * Starts the automated creation or change of a registration from a RedeSim request and exposes the
 * resulting alvará request. Callers set the RedeSim request, call execute, then read
 * getSolicitacaoAlvara. The service decides whether a request is produced, and only when it
 * returns one is that request passed to the repository's inicializarDadosSolicitacaoAlvara.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandGeraCadastroAutomaticoRedeSim;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraRedeSimAutomatizado;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroImobiliario;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandGeraCadastroAutomaticoRedeSim")
public class CommandGeraCadastroAutomaticoRedeSimImpl implements CommandGeraCadastroAutomaticoRedeSim {

	private SolicitacaoRedeSimEntity solicitacaoRedeSim;
	
	@Resource
	private SrvSolicitacaoAlvaraRedeSimAutomatizado srvSolicitacaoAlvaraRedeSimAutomatizado;
	
	@Resource
	private RepositorySolicitacaoAlvara repositorySolicitacaoAlvara;
	@Resource
	private RepositoryCadastroImobiliario repositoryCadastroImobiliario;
	
	/**
	 * Output of execute; stays null until execute runs, and also when the service returns no
	 * request.
	 */
	private SolicitacaoAlvaraEntity solicitacaoAlvara;
	
	public void execute() throws BaseException {
		solicitacaoAlvara = srvSolicitacaoAlvaraRedeSimAutomatizado.iniciarCriacaoOuAlteracaoDeCadastro(solicitacaoRedeSim);
		// Skipping the repository call on null keeps it from receiving an absent request;
		// getSolicitacaoAlvara then simply returns null.
		if (solicitacaoAlvara != null) {
			repositorySolicitacaoAlvara.inicializarDadosSolicitacaoAlvara(solicitacaoAlvara);
		}
	}

	@Override
	public void setSolicitacaoRedeSim(SolicitacaoRedeSimEntity solicitacaoRedeSim) {
		this.solicitacaoRedeSim = solicitacaoRedeSim;
	}

	@Override
	public SolicitacaoAlvaraEntity getSolicitacaoAlvara() {
		return this.solicitacaoAlvara;
	}

}
