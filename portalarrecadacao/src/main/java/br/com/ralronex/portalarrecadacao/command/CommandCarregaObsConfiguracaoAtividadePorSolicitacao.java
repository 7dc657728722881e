/*
 * Declares a Command that takes a SolicitacaoAlvaraEntity and returns a single String from
 * getObservacao, not a list.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;

public interface CommandCarregaObsConfiguracaoAtividadePorSolicitacao extends Command {

	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara);

	public String getObservacao();

}
