/*
 * Transactional command contract that takes a SolicitacaoRedeSimEntity and returns a
 * SolicitacaoAlvaraEntity, so its input and its output are different entity types.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;

public interface CommandMontaObsAlvaraRedeSim extends CommandTransactional {
	public void setSolicitacaoRedeSim(SolicitacaoRedeSimEntity solicitacaoRedeSim);
	public SolicitacaoAlvaraEntity getSolicitacaoAlvara();
}
