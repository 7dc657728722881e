/*
 * Transactional command contract that, like the clone contract, takes and exposes a
 * SolicitacaoRedeSimEntity through one property pair named consultaRedeSim.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;

public interface CommandConcluirSolicitacaoRedeSim extends CommandTransactional {
	
	public void setConsultaRedeSim(SolicitacaoRedeSimEntity consultaRedeSim);
	
	public SolicitacaoRedeSimEntity getConsultaRedeSim();
	
}
