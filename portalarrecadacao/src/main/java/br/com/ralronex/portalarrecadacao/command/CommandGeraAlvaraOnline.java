/*
 * Declares a transactional command with one SolicitacaoAlvaraEntity input and no getter, so it
 * returns nothing through this interface.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;

public interface CommandGeraAlvaraOnline extends CommandTransactional  {
	
	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacao);

}
