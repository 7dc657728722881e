/*
 * Finds a RedeSim consulta prévia by its protocol string through the RedeSim alvara service and
 * exposes it through getSolicitacaoRedesim.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandGetConsultaComProtocolo;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraRedeSim;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand (value = "commandGetConsultaComProtocolo")
@Scope("prototype")
public class CommandGetConsultaComProtocoloImpl implements CommandGetConsultaComProtocolo {

	private String protocolo;
	// Although named consultaPrevia, this is what getSolicitacaoRedesim returns; it is null until
	// execute runs.
	private SolicitacaoRedeSimEntity consultaPrevia;

	@Resource
	private SrvSolicitacaoAlvaraRedeSim srvSolicitacaoAlvaraRedeSim;

	@Override
	public void execute() throws BaseException {
		// The protocol is passed exactly as it was set, with no trimming or null check.
		consultaPrevia = srvSolicitacaoAlvaraRedeSim.findConsultaPreviaByProtocolo(protocolo);
	}

	@Override
	public SolicitacaoRedeSimEntity getSolicitacaoRedesim() {
		return consultaPrevia;
	}

	@Override
	public void setProtocolo(String protocolo) {
		this.protocolo = protocolo;
	}
	
}
