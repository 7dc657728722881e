/*
 * Declares a command with an EventoRedeSimEntity input and a boxed Boolean output, which is read
 * through getExisteEvento.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.EventoRedeSimEntity;

public interface CommandExisteEvento extends Command {
	
	public void setEvento(EventoRedeSimEntity eventoRedeSim);
	
	public Boolean getExisteEvento();

}
