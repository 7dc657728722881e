/*
 * Command contract taking a SolicitacaoAlvaraEntity and a String motivo as inputs, with no result
 * getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;

public interface CommandCancelamentoProcessoFiscalizacao extends Command {

	void setSolicitacao(SolicitacaoAlvaraEntity solicitacao);

	void setMotivo(String motivo);

}
