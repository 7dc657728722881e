/*
 * Maps incoming RedeSim events to their stored EventoRedeSimEntity records. setEventos supplies
 * the Evento list, execute loads one entity per event code through RepositoryEventoRedeSim and
 * collects those found, and getEventosRedeSim returns that collection.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaEventoRedeSim;
import br.com.ralronex.portalarrecadacao.domain.EventoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Evento;
import br.com.ralronex.portalarrecadacao.repository.RepositoryEventoRedeSim;

import com.google.common.collect.Lists;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandCarregaEventoRedeSim")
@Scope(value = "prototype")
public class CommandCarregaEventoRedeSimImpl implements
		CommandCarregaEventoRedeSim {
	private List<Evento> eventos;
	private List<EventoRedeSimEntity> eventosRedeSim;	
	
	@Resource
	private RepositoryEventoRedeSim repositoryEventoRedeSim;
	
	@Override
	public void execute() throws BaseException {
		// A new list on each run means repeated execute calls never accumulate entries, and an
		// empty input yields an empty list rather than null.
		eventosRedeSim = Lists.newArrayList();
		
		// setEventos must be called first: a null list makes this for-each throw
		// NullPointerException.
		for (Evento evento : eventos) {			
			EventoRedeSimEntity eventoRedeSim = repositoryEventoRedeSim.load(new Long(evento.getCo_evento()));
			// Codes with no stored record are skipped, so three events of which one is unknown
			// give a result of two entities.
			if(eventoRedeSim != null){
				eventosRedeSim.add(eventoRedeSim);
			}
		}
		
		
	
	}

	@Override
	public void setEventos(List<Evento> eventos) {
		this.eventos = eventos;
	}

	@Override
	public List<EventoRedeSimEntity> getEventosRedeSim() {
		return eventosRedeSim;
	}

}
