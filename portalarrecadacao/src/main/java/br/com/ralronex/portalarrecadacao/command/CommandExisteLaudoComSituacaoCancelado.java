/*
 * Takes a SolicitacaoAlvaraEntity through setSolicitacao and answers with a primitive boolean, so
 * unlike the boxed variants beside it the result cannot be null.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;

public interface CommandExisteLaudoComSituacaoCancelado extends Command {
	
	public void setSolicitacao(SolicitacaoAlvaraEntity solicitacao);
	
	public boolean isSolicitacaoComLaudoCancelado();

}
