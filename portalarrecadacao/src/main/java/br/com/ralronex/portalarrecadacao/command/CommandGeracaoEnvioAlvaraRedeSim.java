/*
 * Declares a transactional command that takes one SolicitacaoRedeSimEntity and has no getter for a
 * result.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;

public interface CommandGeracaoEnvioAlvaraRedeSim extends CommandTransactional {
	
	public void setSolicitacaoRedeSimEntity(SolicitacaoRedeSimEntity solicitacaoRedeSimEntity);

}
