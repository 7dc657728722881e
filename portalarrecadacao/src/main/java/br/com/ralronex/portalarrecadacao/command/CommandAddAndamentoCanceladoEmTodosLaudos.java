/*
 * Command contract that takes an alvará request and a cancellation reason string. It declares no
 * getter for a result.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;

public interface CommandAddAndamentoCanceladoEmTodosLaudos extends Command {

	void setSolicitacao(SolicitacaoAlvaraEntity solicitacao);

	void setMotivoCancelamento(String motivoCancelamento);
}
