/*
 * Command contract extending CommandTransactional with a single setter for a
 * SolicitacaoRedeSimEntity and no getter, so no result is exposed here.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;

public interface CommandUpdateSolicitacaoEnvioInscricaoMunicipal extends CommandTransactional {

    void setSolicitacaoRedeSimEntity(SolicitacaoRedeSimEntity solicitacaoRedeSimEntity);
}
