/*
 * Transactional command contract that takes a SolicitacaoAlvaraEntity and a boolean geraLaudos
 * flag, and returns a SolicitacaoAlvaraEntity through getSolicitacaoAlvara.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;

public interface CommandSalvarSolicitacaoAlteracao extends CommandTransactional {

    public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara);

    public void setGeraLaudos(boolean geraLaudos);

    public SolicitacaoAlvaraEntity getSolicitacaoAlvara();



}
