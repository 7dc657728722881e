/*
 * Declares a non-transactional command whose only member supplies a SolicitacaoAlvaraEntity; it
 * has no result getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;

public interface CommandGeraLaudos extends Command  {
	
	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacao);

}
