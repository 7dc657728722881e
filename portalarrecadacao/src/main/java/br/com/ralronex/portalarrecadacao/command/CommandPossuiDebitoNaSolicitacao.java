/*
 * Command contract that takes one SolicitacaoAlvaraEntity and reports, as a primitive boolean,
 * whether it carries a debt.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;

public interface CommandPossuiDebitoNaSolicitacao extends Command {

	public void setSolicitacao(SolicitacaoAlvaraEntity solicitacao);

	public boolean possuiDebito();

}
