/*
 * Wraps a Rede Sim alvará request call so it can run as a prototype-scoped command. The caller
 * sets the incoming DTO and the unprocessed Rede Sim request, then calls execute, then reads the
 * returned request data through getDadosSolicitacao.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSolicitacaoAlvaraRedeSim;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.DadosSolicitacao;
import br.com.ralronex.portalarrecadacao.rest.dto.SolicitacaoAlvaraRedeSimDTO;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraRedeSim;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandSolicitacaoAlvaraRedeSim")
public class CommandSolicitacaoAlvaraRedeSimImpl implements CommandSolicitacaoAlvaraRedeSim {

	/**
	 * Input DTO for the request, set through setSolicitacaoDTO before execute.
	 */
	private SolicitacaoAlvaraRedeSimDTO solicitacaoDto; 

	private DadosSolicitacao dadosSolicitacao;

	/**
	 * The Rede Sim request not yet processed. It is passed to the service together with the DTO.
	 */
	private SolicitacaoRedeSimEntity solicitacaoNaoProcessada;

	@Resource
	private SrvSolicitacaoAlvaraRedeSim srvSolicitacaoAlvaraRedeSim;

	@Override
	public void execute() throws BaseException {
		// The service builds the result from both inputs. Any previous result on this instance is
		// replaced.
		dadosSolicitacao = srvSolicitacaoAlvaraRedeSim.solicitacaoAlvara(solicitacaoDto, solicitacaoNaoProcessada);
	}

	@Override
	public void setSolicitacaoDTO(SolicitacaoAlvaraRedeSimDTO solicitacaoDTO) {
		this.solicitacaoDto = solicitacaoDTO;
		
	}
	
	@Override
	public void setSolicitacaoRedeSim(SolicitacaoRedeSimEntity solicitacaoNaoProcessada) {
		this.solicitacaoNaoProcessada = solicitacaoNaoProcessada;
	}
	
	@Override
	public DadosSolicitacao getDadosSolicitacao() {
		// Returns null until execute has run.
		return this.dadosSolicitacao;
	}
}
