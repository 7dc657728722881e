/*
 * Command contract that takes a SolicitacaoAlvaraEntity and answers a primitive boolean through
 * isGeraLaudo.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;

public interface CommandValidaGeraLaudoPrestadorServico extends Command {

    void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara);

    boolean isGeraLaudo();
}
