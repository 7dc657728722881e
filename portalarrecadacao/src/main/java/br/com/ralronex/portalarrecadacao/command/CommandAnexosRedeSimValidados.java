/*
 * Command contract taking a RedeSim request and reporting a boxed Boolean through getValidado.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;

public interface CommandAnexosRedeSimValidados extends Command {

	void setSolicitacaoRedeSim(SolicitacaoRedeSimEntity solicitacaoRedeSim);

	Boolean getValidado();
}
