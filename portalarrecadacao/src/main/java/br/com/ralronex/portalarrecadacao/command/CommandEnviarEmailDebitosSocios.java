package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;

/**
 * Command contract with one SolicitacaoAlvaraEntity input and no getter, like
 * CommandEnviaEmailHabiteseAlvara.
 */
public interface CommandEnviarEmailDebitosSocios extends Command {
	
	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara);
	
}
