/*
 * Command contract with one input, a SolicitacaoAlvaraEntity, and no getter for a result.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;

public interface CommandImprimiAlvara extends Command {
	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara);
}
