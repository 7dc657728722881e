/*
 * Command contract extending CommandTransactional with two inputs, a SolicitacaoAlvaraEntity and a
 * list of LaudoAlvaraEntity, and a getter returning a SolicitacaoAlvaraEntity.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;

import java.util.List;

public interface CommandSaveSolicitacaoRenovacao extends CommandTransactional {

    void setSolicitacao(SolicitacaoAlvaraEntity solicitacao);

    /**
     * The whole list is handed over in one call; there is no member to add a single
     * LaudoAlvaraEntity.
     */
    void setListaLaudosProvisorios(List<LaudoAlvaraEntity> laudosProvisorios);

    SolicitacaoAlvaraEntity getSolicitacaoAlvara();
}
