/*
 * Command contract extending the plain Command type, not CommandTransactional, with one setter for
 * a SolicitacaoEncaminhadaEntity and no getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoEncaminhadaEntity;

public interface CommandSalvarSolicitacaoEncaminhada extends Command {

    void setSolicitacao(SolicitacaoEncaminhadaEntity solicitacao);

}
