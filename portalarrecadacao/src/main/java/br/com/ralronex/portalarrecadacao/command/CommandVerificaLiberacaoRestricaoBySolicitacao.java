/*
 * Command contract that takes an idSolicitacao and answers possuiLiberacao as a Boolean.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;

public interface CommandVerificaLiberacaoRestricaoBySolicitacao extends Command {
	public void setIdSolicitacao(Long idSolicitacao);
	public Boolean possuiLiberacao();
}
