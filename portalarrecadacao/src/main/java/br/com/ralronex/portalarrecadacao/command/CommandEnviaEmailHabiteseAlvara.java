/*
 * Command contract with one SolicitacaoAlvaraEntity input and no result getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;

public interface CommandEnviaEmailHabiteseAlvara extends Command {

	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara);

}
