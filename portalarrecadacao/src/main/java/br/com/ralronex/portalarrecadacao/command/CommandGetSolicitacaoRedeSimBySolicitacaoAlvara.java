/*
 * Command contract that takes a SolicitacaoAlvaraEntity through setSolicitacaoAlvara and returns
 * the matching SolicitacaoRedeSimEntity, read from getSolicitacaoRedeSim.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;

public interface CommandGetSolicitacaoRedeSimBySolicitacaoAlvara extends Command {
	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara);
	public SolicitacaoRedeSimEntity getSolicitacaoRedeSim();

}
