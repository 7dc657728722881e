/*
 * Declares a command that is handed a list of integration-layer Evento objects and exposes a list
 * of EventoRedeSimEntity domain entities through getEventosRedeSim.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.EventoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Evento;

import java.util.List;

public interface CommandCarregaEventoRedeSim extends Command{

	void setEventos(List<Evento> eventos);

	List<EventoRedeSimEntity> getEventosRedeSim();
}
