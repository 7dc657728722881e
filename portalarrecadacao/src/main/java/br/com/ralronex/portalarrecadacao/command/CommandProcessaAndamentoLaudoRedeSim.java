/*
 * Transactional command contract that takes a StatusDocumentos integration DTO and exposes the
 * AndamentoLaudoRedeSimEntity that results from it through the getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.AndamentoLaudoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.StatusDocumentos;

public interface CommandProcessaAndamentoLaudoRedeSim extends CommandTransactional{
    
    public void setStatusDocumentos(StatusDocumentos statusDocumentos);
    public AndamentoLaudoRedeSimEntity getAndamentoLaudoRedeSim();
    
}
