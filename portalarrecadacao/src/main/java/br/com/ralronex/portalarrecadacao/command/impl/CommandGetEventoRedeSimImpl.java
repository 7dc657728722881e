/*
 * Loads one EventoRedeSimEntity by its code. Callers call setCodigoEvento, then execute, then read
 * the entity from getEventoRedeSim.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandGetEventoRedeSim;
import br.com.ralronex.portalarrecadacao.domain.EventoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryEventoRedeSim;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

/**
 * Prototype scope gives each caller a separate instance, so the code and the loaded event do not
 * leak between requests.
 */
@Scope("prototype")
@EloCommand(value = "commandGetEventoRedeSim")
public class CommandGetEventoRedeSimImpl implements CommandGetEventoRedeSim {

    private Long codigoEvento;
    private EventoRedeSimEntity eventoRedeSim;

    @Resource
    private RepositoryEventoRedeSim repositoryEventoRedeSim;

    public void execute() throws BaseException {
        // The code is passed to load unchanged. The getter returns null until this line has run.
        eventoRedeSim = repositoryEventoRedeSim.load(codigoEvento);
    }

    @Override
    public void setCodigoEvento(Long codigoEvento) {
        this.codigoEvento = codigoEvento;
    }

    @Override
    public EventoRedeSimEntity getEventoRedeSim() {
        return eventoRedeSim;
    }

}
