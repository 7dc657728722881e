/*
 * Pairs a setter and a getter for SolicitacaoAlvaraEntity on a transactional command, so one
 * command object holds both the request it is given and the request it exposes afterwards.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;

public interface CommandExecuteAlteracaoArea extends CommandTransactional {
	
	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacao);
	
	public SolicitacaoAlvaraEntity getSolicitacaoAlvara();

}
