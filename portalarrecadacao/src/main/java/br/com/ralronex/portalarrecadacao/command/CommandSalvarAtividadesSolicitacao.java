/*
 * Command contract with one input, a SolicitacaoAlvaraAtividadeEntity, and no result getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;

public interface CommandSalvarAtividadesSolicitacao extends Command{
    
    public void setSolicitacaoAlvaraAtividade(SolicitacaoAlvaraAtividadeEntity solicitacaoAlvaraAtividade);
}
