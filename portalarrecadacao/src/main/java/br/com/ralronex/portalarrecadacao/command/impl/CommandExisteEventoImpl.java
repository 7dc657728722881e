/*
 * Asks the RedeSim event service whether an event exists. The caller sets the EventoRedeSimEntity,
 * calls execute, then reads getExisteEvento. Prototype scope gives each lookup its own instance
 * and result.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandExisteEvento;
import br.com.ralronex.portalarrecadacao.domain.EventoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.service.SrvEventoRedeSim;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandExisteEventoRedeSim")
@Scope("prototype")
public class CommandExisteEventoImpl implements CommandExisteEvento {

	@Resource
	private SrvEventoRedeSim srvEventoRedeSim;
	
	private EventoRedeSimEntity evento;
	/**
	 * Null until execute stores the service's answer; because it is a Boolean, a caller that
	 * unboxes it before execute runs gets a NullPointerException.
	 */
	private Boolean existeEvento;
	
	public void execute() throws BaseException {
		setExisteEvento(this.srvEventoRedeSim.existeEvento(evento));
	}

	@Override
	public void setEvento(EventoRedeSimEntity evento) {
		this.evento = evento;
	}

	@Override
	public Boolean getExisteEvento() {
		return this.existeEvento;
	}

	public void setExisteEvento(Boolean existeEvento) {
		this.existeEvento = existeEvento;
	}
}
