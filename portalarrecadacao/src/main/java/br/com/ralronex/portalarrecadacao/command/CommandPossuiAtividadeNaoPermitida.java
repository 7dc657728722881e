/*
 * Command contract that takes one SolicitacaoAlvaraEntity and reports whether it has a
 * not-permitted activity, as a Boolean wrapper that unboxing would fail on if null.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;

public interface CommandPossuiAtividadeNaoPermitida extends Command{
    
    public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara);
    
    public Boolean possuiAtividadeNaoPermitida();
    
}
