/*
 * Command contract with one input, a SolicitacaoRedeSimEntity, and no result getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;

public interface CommandRespostaConsultaPreviaRedeSim extends Command {

	public void setSolicitacao(SolicitacaoRedeSimEntity solicitacao);

}
