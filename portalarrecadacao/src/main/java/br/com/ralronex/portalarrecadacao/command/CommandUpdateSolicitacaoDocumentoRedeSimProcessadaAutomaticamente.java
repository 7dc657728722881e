/*
 * Command contract extending CommandTransactional that receives one SolicitacaoDocRedeSimEntity
 * through its setter and declares no getter, so nothing is read back through it.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoDocRedeSimEntity;

public interface CommandUpdateSolicitacaoDocumentoRedeSimProcessadaAutomaticamente extends CommandTransactional {

    void setSolicitacaoDocRedeSimEntity(SolicitacaoDocRedeSimEntity solicitacaoDocRedeSimEntity);

}
