/*
 * Transactional command contract keyed by a Long request id that exposes an
 * AndamentoAlvaraProvisorioEntity as its result.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.AndamentoAlvaraProvisorioEntity;

public interface CommandSalvarAndamentoAlvaraProvisorio extends CommandTransactional{
    
    public void setIdSolicitacaoAlvara(Long idSolicitacaoAlvara);
    public AndamentoAlvaraProvisorioEntity getAndamentoAlvaraProvisorio();
    
}
