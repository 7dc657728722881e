/*
 * Command contract extending CommandTransactional whose only member is a setter for a
 * SolicitacaoAlvaraEntity; no getter is declared.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;

public interface CommandValidaImpressaoTaxas extends CommandTransactional {

    void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara);

}
