/*
 * Command contract that takes an idSolicitacao and answers solicitacaoLiberada as a primitive
 * boolean.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;

public interface CommandVerificaLiberacaoRestricaoSolicitacaoAlv extends Command {
	public void setIdSolicitacao(Long idSolicitacao);
	public boolean getSolicitacaoLiberada();
}
