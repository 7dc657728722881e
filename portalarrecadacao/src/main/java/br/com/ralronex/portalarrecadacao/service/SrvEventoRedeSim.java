/*
 * Declares removing, saving and checking EventoRedeSimEntity records, plus searching for them with
 * a FiltroEventoRedeSim; saving alone declares ValidacaoException.
 */
package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.exception.common.ValidacaoException;
import br.com.ralronex.portalarrecadacao.domain.EventoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.filter.FiltroEventoRedeSim;

import java.util.List;

public interface SrvEventoRedeSim {

  void removerEvento(EventoRedeSimEntity evento);
  
  void salvarEvento(EventoRedeSimEntity evento) throws ValidacaoException;
  
  /**
   * Returns the boxed Boolean type, which in Java may also hold null.
   */
  Boolean existeEvento(EventoRedeSimEntity evento);
  
  List<EventoRedeSimEntity> buscarEventosRedeSim(FiltroEventoRedeSim filtro);
  
}
