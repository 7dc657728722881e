/*
 * Command contract taking one EventoRedeSimEntity; CommandSalvarEventoRedeSimImpl in this package
 * implements it.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.EventoRedeSimEntity;

public interface CommandSalvarEventoRedeSim extends Command {

    public void setEvento(EventoRedeSimEntity evento);

}
