/*
 * Command contract that takes a SolicitacaoAlvaraEntity and returns a primitive boolean through
 * isTodosLaudosCancelados.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;

public interface CommandLaudosCancelados extends Command{
	public void setSolicitacao(SolicitacaoAlvaraEntity solicitacao);
	public boolean isTodosLaudosCancelados();
}
