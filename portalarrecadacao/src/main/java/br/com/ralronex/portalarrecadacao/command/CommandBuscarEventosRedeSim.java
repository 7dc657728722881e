/*
 * Command contract taking a FiltroEventoRedeSim filter object and exposing the EventoRedeSimEntity
 * records it yields as a list.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.EventoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.filter.FiltroEventoRedeSim;

import java.util.List;

public interface CommandBuscarEventosRedeSim extends Command{

	void setFiltro(FiltroEventoRedeSim filtro);

	List<EventoRedeSimEntity> getEventosRedeSim();

}
