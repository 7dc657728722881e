/*
 * Command contract extending CommandTransactional that receives one
 * SolicitacaoDispensaAmbientalEntity through a setter and declares no getter, so no result is read
 * back through it.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoDispensaAmbientalEntity;

public interface CommandSalvarSolicitacaoDispensaLicencaAmbiental extends CommandTransactional {

    void setSolicitacaoDispensa(SolicitacaoDispensaAmbientalEntity entity);
}
