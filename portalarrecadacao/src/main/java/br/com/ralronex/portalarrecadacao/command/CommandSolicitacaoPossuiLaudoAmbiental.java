/*
 * Command contract that takes a SolicitacaoAlvaraEntity and answers a primitive boolean through
 * possuiLaudoAmbiental, a plain method rather than a getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;

public interface CommandSolicitacaoPossuiLaudoAmbiental extends Command {

    void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara);

    boolean possuiLaudoAmbiental();
}
