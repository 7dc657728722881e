/*
 * Command contract that takes one SolicitacaoAlvaraEntity and declares no result getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;

public interface CommandEnviarAlvaraEmail extends Command {
	
	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara);

}
