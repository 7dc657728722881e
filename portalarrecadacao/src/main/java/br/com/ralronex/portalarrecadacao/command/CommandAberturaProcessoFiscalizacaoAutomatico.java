/*
 * Command contract whose only input is the alvará request, set through setSolicitacao, with no
 * result getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;

public interface CommandAberturaProcessoFiscalizacaoAutomatico extends Command {
	void setSolicitacao(SolicitacaoAlvaraEntity solicitacao);
}
