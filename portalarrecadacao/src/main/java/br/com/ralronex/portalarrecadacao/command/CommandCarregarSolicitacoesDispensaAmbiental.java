/*
 * Command contract with no input that exposes a list of SolicitacaoDispensaAmbientalEntity through
 * getSolicitacoesDispensa.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoDispensaAmbientalEntity;

import java.util.List;

public interface CommandCarregarSolicitacoesDispensaAmbiental extends Command {

    List<SolicitacaoDispensaAmbientalEntity> getSolicitacoesDispensa();

}
