/*
 * Command contract that takes a SolicitacaoAlvaraEntity and returns a String through
 * getObservacao.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;

public interface CommandMontaObsAlvara extends Command {
	public void setSolicitacao(SolicitacaoAlvaraEntity solicitacao);
	public String getObservacao();
}
