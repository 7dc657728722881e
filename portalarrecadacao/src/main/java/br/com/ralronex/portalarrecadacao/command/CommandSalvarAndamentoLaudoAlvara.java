/*
 * Transactional command contract that takes an AndamentoLaudoAlvaraEntity and hands back an entity
 * of the same type through the getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.AndamentoLaudoAlvaraEntity;

public interface CommandSalvarAndamentoLaudoAlvara extends CommandTransactional{
    
    public void setAndamentoLaudoAlvara(AndamentoLaudoAlvaraEntity andamentoLaudoAlvara);
    public AndamentoLaudoAlvaraEntity getAndamentoLaudoAlvara();
}
