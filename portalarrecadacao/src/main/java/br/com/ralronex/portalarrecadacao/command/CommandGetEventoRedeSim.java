/*
 * Command contract that takes a Long through setCodigoEvento and returns one EventoRedeSimEntity
 * through getEventoRedeSim.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.EventoRedeSimEntity;

public interface CommandGetEventoRedeSim extends Command{
	public void setCodigoEvento(Long codigoEvento);
	public EventoRedeSimEntity getEventoRedeSim();
}
