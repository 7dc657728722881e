/*
 * Loads the alvara requests attached to a RedeSim request found by protocol. The caller sets the
 * protocol and an optional request type, calls execute, and reads getSolicitacoesAlvara. execute
 * fetches the SolicitacaoRedeSimEntity from RepositoryConsultaRedeSim, takes its request list, and
 * has FacadeSolicitacaoAlvara, looked up from the Spring context, initialize each one through
 * Hibernate.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandBuscaSolicitacoesAlvaraPorProtocoloRedeSim;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.facade.FacadeSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositoryConsultaRedeSim;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.util.list.EloListUtils;

import java.util.List;
import java.util.Optional;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandBuscaSolicitacoesAlvaraPorProtocoloRedeSim")
public class CommandBuscaSolicitacoesAlvaraPorProtocoloRedeSimImpl
		implements CommandBuscaSolicitacoesAlvaraPorProtocoloRedeSim {

	private List<SolicitacaoAlvaraEntity> solicitacoes;
	private String protocolo;
	/**
	 * Passed straight to the repository; setTipoSolicitacao must run before execute, since the
	 * field starts null rather than Optional.empty().
	 */
	private Optional<String> tipo;

	@Resource
	private RepositoryConsultaRedeSim repositoryConsultaRedeSim;

	@Override
	public void execute() throws BaseException {

		SolicitacaoRedeSimEntity solicitacaoRedeSim = this.repositoryConsultaRedeSim
				.getSolicitacaoByProtocolo(protocolo, tipo);

		solicitacoes = solicitacaoRedeSim.getSolicitacoesAlvara();
		if (!EloListUtils.safeIsEmpty(solicitacoes)) {
			// The facade is fetched from the context on each pass rather than injected.
			for (SolicitacaoAlvaraEntity solicitacao: solicitacoes)
				SpringContext.getBean(FacadeSolicitacaoAlvara.class).hibernateInitializeSolicitacaoAlvara(solicitacao);
		}
	}

	public void setProtocolo(String protocolo) {
		this.protocolo = protocolo;
	}

	@Override
	public List<SolicitacaoAlvaraEntity> getSolicitacoesAlvara() {
		return solicitacoes;
	}

	@Override
	public void setTipoSolicitacao(Optional<String> tipo) {
		this.tipo = tipo;

	}

}
