/*
 * Holds the event passed to setEvento and hands it to SrvEventoRedeSim.salvarEvento when execute
 * runs.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.EventoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.service.SrvEventoRedeSim;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

/**
 * Prototype scope gives each lookup its own instance, so one caller's evento is not seen by
 * another.
 */
@Scope("prototype")
@EloCommand("commandSalvarEventoRedeSim")
public class CommandSalvarEventoRedeSimImpl implements CommandSalvarEventoRedeSim {

    @Resource
    private SrvEventoRedeSim srvEventoRedeSim;

    private EventoRedeSimEntity evento;

    @Override
    public void execute() throws BaseException {
        // If setEvento was never called, evento is still null and the service receives null.
        srvEventoRedeSim.salvarEvento(evento);
    }

    @Override
    public void setEvento(EventoRedeSimEntity evento) {
        this.evento = evento;
    }
}
