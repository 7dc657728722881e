/*
 * Sends an email listing debts for an alvara request through the RedeSim request service. The
 * caller sets the request and the debt list, then runs execute. Nothing is stored for the caller
 * to read back.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandEnviaEmailDebitosAlvara;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraRedeSim;
import br.com.ralronex.tributacao.domain.aise.DebitoEntity;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandEnviaEmailDebitosAlvara")
@Scope("prototype")
public class CommandEnviaEmailDebitosAlvaraImpl implements CommandEnviaEmailDebitosAlvara {

	private SolicitacaoAlvaraEntity solicitacaoAlvara;
	
	/**
	 * This list is handed to the service as given; no filtering or copying happens here.
	 */
	private List<DebitoEntity> debitosParaEnvio;

	@Resource
	private SrvSolicitacaoAlvaraRedeSim srvSolicitacaoAlvaraRedeSim;

	public void execute() throws BaseException {
		// Both values come straight from the setters, so either one left unset reaches the service
		// as null.
		srvSolicitacaoAlvaraRedeSim.enviarEmailComDebitos(solicitacaoAlvara, debitosParaEnvio);
	}

	@Override
	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara) {
		this.solicitacaoAlvara = solicitacaoAlvara;
	}
	
	@Override
	public void setDebitosParaEnvio(List<DebitoEntity> debitosParaEnvio) {
		this.debitosParaEnvio = debitosParaEnvio;
	}
}
