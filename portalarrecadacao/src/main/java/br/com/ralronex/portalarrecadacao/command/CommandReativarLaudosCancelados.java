/*
 * Command contract whose only input is a SolicitacaoAlvaraEntity; it declares no result getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;

public interface CommandReativarLaudosCancelados extends Command {

	public void setSolicitacao(SolicitacaoAlvaraEntity solicitacao);

}
