/*
 * Command contract for a filtered search: a FiltroAlvaraProvisorioRedeSim is set as input, and the
 * matching AndamentoAlvaraProvisorioEntity records come back as a list.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.AndamentoAlvaraProvisorioEntity;
import br.com.ralronex.portalarrecadacao.filter.FiltroAlvaraProvisorioRedeSim;

import java.util.List;

public interface CommandPesquisarAlvarasProvisorios extends Command{
    
    public void setFiltro(FiltroAlvaraProvisorioRedeSim filtro);
    public List<AndamentoAlvaraProvisorioEntity> getAlvarasProvisorio();
    
}
