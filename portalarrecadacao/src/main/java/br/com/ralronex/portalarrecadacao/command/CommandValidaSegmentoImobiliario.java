/*
 * Command contract that takes a SolicitacaoAlvaraEntity and reports a primitive boolean through
 * isSegmentoValido.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;

public interface CommandValidaSegmentoImobiliario extends Command {

    void setSolicitacao(SolicitacaoAlvaraEntity solicitacao);

    boolean isSegmentoValido();
}
