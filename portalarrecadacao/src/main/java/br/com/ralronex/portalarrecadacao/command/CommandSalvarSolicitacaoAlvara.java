/*
 * Command contract extending CommandTransactional that takes a SolicitacaoAlvaraEntity through its
 * setter and exposes one through its getter, so each instance carries state between the two calls.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;

public interface CommandSalvarSolicitacaoAlvara extends CommandTransactional {

    void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara);

    SolicitacaoAlvaraEntity getSolicitacaoAlvara();
}
