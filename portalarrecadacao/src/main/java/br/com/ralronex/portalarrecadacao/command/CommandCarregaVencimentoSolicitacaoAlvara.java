/*
 * Command contract taking a SolicitacaoAlvaraEntity via its setter and exposing a list of
 * SolicitacaoAlvaraValidadeEntity records through getListaVencimentos.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraValidadeEntity;

import java.util.List;

public interface CommandCarregaVencimentoSolicitacaoAlvara extends Command {

    void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara);

    List<SolicitacaoAlvaraValidadeEntity> getListaVencimentos();

}
