/*
 * Command contract that takes a SolicitacaoRedeSimEntity through its setter and hands back an
 * AndamentoAlvaraProvisorioEntity through its getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.AndamentoAlvaraProvisorioEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;

public interface CommandCarregarUltimoAndamentoAlvaraProvisorio extends Command {
	
	public void setSolicitacaoRedeSim(SolicitacaoRedeSimEntity solicitacaoRedeSim);
	
	public AndamentoAlvaraProvisorioEntity getAndamentoAlvaraProvisorio();
}
