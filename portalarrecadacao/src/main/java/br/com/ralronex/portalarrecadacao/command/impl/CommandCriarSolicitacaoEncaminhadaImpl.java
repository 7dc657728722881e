/*
 * Turns a RedeSim alvara request DTO into a forwarded-request entity through the RedeSim request
 * service. The caller sets the DTO, runs execute, then reads the created entity.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCriarSolicitacaoEncaminhada;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoEncaminhadaEntity;
import br.com.ralronex.portalarrecadacao.rest.dto.SolicitacaoAlvaraRedeSimDTO;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraRedeSim;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandCriarSolicitacaoEncaminhada")
@Scope("prototype")
public class CommandCriarSolicitacaoEncaminhadaImpl implements CommandCriarSolicitacaoEncaminhada {

	/**
	 * This is the input read by execute; if setSolicitacaoDTO was never called, the service
	 * receives null.
	 */
	private SolicitacaoAlvaraRedeSimDTO solicitacaoDTO;
	
	private SolicitacaoEncaminhadaEntity solicitacao;
	
	@Resource
	private SrvSolicitacaoAlvaraRedeSim srvSolicitacaoAlvaraRedeSim;
	
	
	public void execute() throws BaseException {
		// Each call stores a new service result, replacing any earlier one.
		solicitacao = srvSolicitacaoAlvaraRedeSim.criarSolicitacaoEncaminhada(solicitacaoDTO);
	}

	@Override
	public void setSolicitacaoDTO(SolicitacaoAlvaraRedeSimDTO solicitacaoDTO) {
		this.solicitacaoDTO = solicitacaoDTO;
	}


	@Override
	public SolicitacaoEncaminhadaEntity getSolicitacao() {
		// This is null before execute has run.
		return solicitacao;
	}
}
