/*
 * Takes a SolicitacaoRedeSimEntity and a primitive boolean flag on a transactional command; it
 * declares no getter, so this contract hands no result value back.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;

public interface CommandGenerateTermoDispensaRedeSim extends CommandTransactional {

	void setSolicitacaoRedeSimEntity(SolicitacaoRedeSimEntity solicitacaoRedeSimEntity);
	
	void setAddHistoricoAndamento(boolean addHistoricoAndamento);

}
