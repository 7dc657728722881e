/*
 * Command contract whose setter and getter both use SolicitacaoAlvaraEntity, so the same type goes
 * in and comes back out.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;

public interface CommandCarregarAtividadesMobNaSolicitacao extends Command {

    void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara);

    SolicitacaoAlvaraEntity getSolicitacaoAlvara();

}
