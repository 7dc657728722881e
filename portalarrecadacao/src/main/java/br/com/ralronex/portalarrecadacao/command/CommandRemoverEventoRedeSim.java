/*
 * Command contract with one input, an EventoRedeSimEntity; it declares no result.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.EventoRedeSimEntity;

public interface CommandRemoverEventoRedeSim extends Command {

	public void setEvento(EventoRedeSimEntity evento);

}
