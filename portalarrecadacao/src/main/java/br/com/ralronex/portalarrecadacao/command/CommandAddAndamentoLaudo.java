/*
 * Command contract with three inputs: a laudo, the andamento to record for it, and the owning
 * alvará request. It declares no getter for a result.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.AndamentoLaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;

public interface CommandAddAndamentoLaudo extends Command {

	void setLaudo(LaudoAlvaraEntity laudo);

	void setAndamentoLaudo(AndamentoLaudoAlvaraEntity andamentoLaudo);

	void setSolicitacao(SolicitacaoAlvaraEntity solicitacao);
}
