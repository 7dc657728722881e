/*
 * Saves the response to a registration requirement. The caller sets the response data, execute
 * passes it to SrvSolicitacaoAlvaraRedeSim.salvarRespostaExigencia, and the request that call
 * returns is kept for getSolicitacaoRedeSim.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarRespostaExigencia;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.integration.dto.dadosEmpresa.DadosRetornoExigencia;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraRedeSim;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandSalvarRespostaExigencia")
@Scope("prototype")
public class CommandSalvarRespostaExigenciaImpl implements CommandSalvarRespostaExigencia {
	
	private DadosRetornoExigencia dadosRetornoExigencia;
	/**
	 * Filled only by execute with the service's return value.
	 */
	private SolicitacaoRedeSimEntity solicitacaoRedeSim;
	
	@Resource
	private SrvSolicitacaoAlvaraRedeSim srvSolicitacaoAlvaraRedeSim;
	
	@Override
	public void setDadosRetornoExigencia(DadosRetornoExigencia dadosRetornoExigencia){
		this.dadosRetornoExigencia = dadosRetornoExigencia;
	}

	@Override
	public void execute() throws BaseException {
		solicitacaoRedeSim = srvSolicitacaoAlvaraRedeSim.salvarRespostaExigencia(dadosRetornoExigencia);
	}

	@Override
	public SolicitacaoRedeSimEntity getSolicitacaoRedeSim() {
		return solicitacaoRedeSim;
	}
	
}
