/*
 * Command contract extending CommandTransactional whose single input is a SolicitacaoRedeSimEntity
 * given through a setter; it declares no getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;

public interface CommandSendTermoDispensaRedeSim extends CommandTransactional {

    void setSolicitacaoRedeSimEntity(SolicitacaoRedeSimEntity solicitacao);
}
