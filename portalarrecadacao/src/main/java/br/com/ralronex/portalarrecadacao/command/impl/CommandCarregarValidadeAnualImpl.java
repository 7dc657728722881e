/*
 * Looks up the annual validity record of an alvará request through the repository's
 * carregarValidadeAnual. The caller sets the request with setSolicitacaoAlvara, calls execute, and
 * then reads the result from getValidade, which stays null until execute runs.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarValidadeAnual;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraValidadeEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvaraValidade;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandCarregarValidadeAnual")
@Scope("prototype")
public class CommandCarregarValidadeAnualImpl implements CommandCarregarValidadeAnual{

	/**
	 * Input held for execute and never changed by this class.
	 */
	private SolicitacaoAlvaraEntity solicitacaoAlvara;
	private SolicitacaoAlvaraValidadeEntity validade;
	
	@Resource
	private RepositorySolicitacaoAlvaraValidade repositorySolicitacaoAlvaraValidade;
	
	/**
	 * Whatever the repository returns, including null, becomes the value of getValidade. A
	 * repeated call overwrites it.
	 */
	public void execute() throws BaseException {
		this.validade = this.repositorySolicitacaoAlvaraValidade.carregarValidadeAnual(this.solicitacaoAlvara);		
	}

	@Override
	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacao) {
		this.solicitacaoAlvara = solicitacao;		
	}

	@Override
	public SolicitacaoAlvaraValidadeEntity getValidade() {
		return this.validade;
	}

}
