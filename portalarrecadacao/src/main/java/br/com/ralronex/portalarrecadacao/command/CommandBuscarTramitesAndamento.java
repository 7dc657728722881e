/*
 * Command contract that takes a SolicitacaoRedeSimEntity through its setter and exposes a list of
 * AndamentoAlvaraProvisorioEntity records through its getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.AndamentoAlvaraProvisorioEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;

import java.util.List;

public interface CommandBuscarTramitesAndamento extends Command {

	List<AndamentoAlvaraProvisorioEntity> getTramitesAndamento();

	void setSolicitacaoRedeSim(SolicitacaoRedeSimEntity solicitacaoRedeSim);

}
