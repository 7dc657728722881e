/*
 * Has the same shape as CommandGeracaoEnvioAlvaraRedeSim: one SolicitacaoRedeSimEntity input on a
 * transactional command and no result getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;

public interface CommandGeracaoEnvioTermoDispensaRedeSim extends CommandTransactional {
	
	public void setSolicitacaoRedeSimEntity(SolicitacaoRedeSimEntity solicitacaoRedeSimEntity);

}
