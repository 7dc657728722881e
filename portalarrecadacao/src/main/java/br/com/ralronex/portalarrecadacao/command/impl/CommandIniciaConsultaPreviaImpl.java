/*
 * Wraps SrvSolicitacaoAlvara.iniciaConsultaPrevia as a command: the caller sets a
 * ConsultaPreviaVo, calls execute, which passes it to the service, and reads the resulting
 * SolicitacaoAlvaraEntity from getSolicitacao.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandIniciaConsultaPrevia;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.ConsultaPreviaVo;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvara;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandIniciaConsultaPrevia")
@Scope("prototype")
public class CommandIniciaConsultaPreviaImpl implements CommandIniciaConsultaPrevia {

	/**
	 * Null until execute runs; afterwards it holds whatever the service returns.
	 */
	private SolicitacaoAlvaraEntity solicitacao;
	/**
	 * Passed unchanged to the service; it is not checked here, so a null value reaches the service
	 * as is.
	 */
	private ConsultaPreviaVo consultaPreviaVo;

	@Resource
	private SrvSolicitacaoAlvara srvSolicitacaoAlvara;

	public void execute() throws BaseException {
		solicitacao = srvSolicitacaoAlvara.iniciaConsultaPrevia(consultaPreviaVo);
	}

	@Override
	public void setConsultaPreviaVo(ConsultaPreviaVo consultaPreviaVo) {
		this.consultaPreviaVo = consultaPreviaVo;
	}
	
	@Override
	public SolicitacaoAlvaraEntity getSolicitacao() {
		return solicitacao;
	}
}
