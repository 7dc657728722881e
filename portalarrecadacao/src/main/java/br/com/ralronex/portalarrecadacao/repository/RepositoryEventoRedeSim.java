/*
 * Declares, over RepositoryDef, the operations for EventoRedeSimEntity: load by id, save, remove,
 * an existence check and a filtered search.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.portalarrecadacao.domain.EventoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.filter.FiltroEventoRedeSim;
import br.com.ralronex.repositoryLayer.RepositoryDef;

import java.util.List;

public interface RepositoryEventoRedeSim extends RepositoryDef {

    EventoRedeSimEntity load(Long id);

    void remove(EventoRedeSimEntity eventoRedeSimEntity);

    EventoRedeSimEntity saveOrUpdate(EventoRedeSimEntity eventoRedeSimEntity);

    /**
     * Returns a boxed Boolean, so using a null result directly in a condition would throw
     * NullPointerException on unboxing.
     */
    Boolean existeEvento(EventoRedeSimEntity eventoRedeSimEntity);

    List<EventoRedeSimEntity> buscarEventosRedeSim(FiltroEventoRedeSim filtro);
}
