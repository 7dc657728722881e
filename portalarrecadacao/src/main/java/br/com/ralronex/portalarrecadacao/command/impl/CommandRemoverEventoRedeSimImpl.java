/*
 * Removes one RedeSim event through SrvEventoRedeSim.removerEvento, using the event given to
 * setEvento. The command itself checks nothing before delegating, and service exceptions
 * propagate.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandRemoverEventoRedeSim;
import br.com.ralronex.portalarrecadacao.domain.EventoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.service.SrvEventoRedeSim;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand(value = "commandRemoverEventoRedeSim")
@Scope("prototype")
public class CommandRemoverEventoRedeSimImpl implements CommandRemoverEventoRedeSim {

    /**
     * Event to remove; it must be set before execute.
     */
    private EventoRedeSimEntity evento;

    @Resource
    private SrvEventoRedeSim srvEventoRedeSim;

    @Override
    public void execute() throws BaseException {
        srvEventoRedeSim.removerEvento(evento);
    }

    @Override
    public void setEvento(EventoRedeSimEntity evento) {
        this.evento = evento;
    }
}
