/*
 * Declares a transactional command that takes a SolicitacaoRedeSimEntity and exposes a
 * SolicitacaoAlvaraEntity, so its input and output are different entity types.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;

public interface CommandGeraCadastroAutomaticoRedeSim extends CommandTransactional {
	
	public void setSolicitacaoRedeSim(SolicitacaoRedeSimEntity solicitacaoRedeSim);
	
	public SolicitacaoAlvaraEntity getSolicitacaoAlvara();

}
