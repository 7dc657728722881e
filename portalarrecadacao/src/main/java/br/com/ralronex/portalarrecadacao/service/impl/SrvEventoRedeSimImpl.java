/*
 * Saves, removes and queries RedeSim event entities through their repository, adding validation
 * and a duplicate guard on save.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exception.common.ValidacaoException;
import br.com.ralronex.portalarrecadacao.domain.EventoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.filter.FiltroEventoRedeSim;
import br.com.ralronex.portalarrecadacao.repository.RepositoryEventoRedeSim;
import br.com.ralronex.portalarrecadacao.service.SrvEventoRedeSim;

import java.util.List;

import javax.annotation.Resource;

@EloService("srvEventoRedeSim")
public class SrvEventoRedeSimImpl implements SrvEventoRedeSim {
	
	@Resource private RepositoryEventoRedeSim repositoryEventoRedeSim;
	
	@Override
	public void removerEvento(EventoRedeSimEntity evento) {
		repositoryEventoRedeSim.remove(evento);
	}

	@Override
	public void salvarEvento(EventoRedeSimEntity evento) throws ValidacaoException {
		// Validation runs first, so an invalid event throws ValidacaoException before any
		// repository access.
		evento.validar();
		// The duplicate check applies only to new events. When getEdicao is true the existence
		// test is skipped, so an edited stored event can be saved.
		if(!evento.getEdicao() && repositoryEventoRedeSim.existeEvento(evento)){
			throw new ValidacaoException("O evento informado já existe.");
		}
		// saveOrUpdate covers both inserting new events and updating edited ones.
		repositoryEventoRedeSim.saveOrUpdate(evento);
	}
	
	@Override
	public Boolean existeEvento(EventoRedeSimEntity evento) {
		return repositoryEventoRedeSim.existeEvento(evento);
	}

	@Override
	public List<EventoRedeSimEntity> buscarEventosRedeSim(FiltroEventoRedeSim filtro) {
		return repositoryEventoRedeSim.buscarEventosRedeSim(filtro);
	}
}
