/*
 * Command contract that is given a solicitacao id and a cadastroRestricao id, and answers liberado
 * as a primitive boolean.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;

public interface CommandVerificaLiberacaoSolicitacaoByCadastroRestricao extends Command {
	public void setSolicitacao(Long solicitacao);
	public void setCadastroRestricao(Long cadastroRestricao);
	public boolean getLiberado();
}
