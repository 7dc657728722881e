/*
 * Searches RedeSim events by a FiltroEventoRedeSim: setFiltro stores the filter, execute passes it
 * to SrvEventoRedeSim.buscarEventosRedeSim, and getEventosRedeSim returns the EventoRedeSimEntity
 * list it produced.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandBuscarEventosRedeSim;
import br.com.ralronex.portalarrecadacao.domain.EventoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.filter.FiltroEventoRedeSim;
import br.com.ralronex.portalarrecadacao.service.SrvEventoRedeSim;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

/**
 * Prototype scope gives each lookup a fresh instance, so the filter and results are not shared
 * between callers.
 */
@EloCommand("commandBuscarEventosRedeSim")
@Scope("prototype")
public class CommandBuscarEventosRedeSimImpl implements CommandBuscarEventosRedeSim {

	@Resource
	private SrvEventoRedeSim srvEventoRedeSim;

	private FiltroEventoRedeSim filtro;

	/**
	 * Null until execute runs; each execute replaces it with the service's result for the current
	 * filter.
	 */
	private List<EventoRedeSimEntity> eventosRedeSim;

	@Override
	public void execute() throws BaseException {
		this.eventosRedeSim = srvEventoRedeSim.buscarEventosRedeSim(filtro);
	}

	@Override
	public List<EventoRedeSimEntity> getEventosRedeSim() {
		return eventosRedeSim;
	}

	@Override
	public void setFiltro(FiltroEventoRedeSim filtro) {
		this.filtro = filtro;
	}

}
