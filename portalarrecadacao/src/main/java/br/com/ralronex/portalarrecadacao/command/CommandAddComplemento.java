/*
 * Command contract taking an alvará request and a complement string, with no result getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;

public interface CommandAddComplemento extends Command {
	void setSolicitacao(SolicitacaoAlvaraEntity solicitacao);
	void setComplemento(String complemento);
}
