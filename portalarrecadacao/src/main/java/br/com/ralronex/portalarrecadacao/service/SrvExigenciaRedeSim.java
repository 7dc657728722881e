/*
 * Declares saving, removing, filtered listing and loading by Long codigo of ExigenciaRedeSimEntity
 * records; only saving declares ValidacaoException.
 */
package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.exception.common.ValidacaoException;
import br.com.ralronex.portalarrecadacao.domain.ExigenciaRedeSimEntity;
import br.com.ralronex.portalarrecadacao.filter.FiltroExigenciaRedeSim;

import java.util.List;

public interface SrvExigenciaRedeSim {

  void salvarExigencia(ExigenciaRedeSimEntity exigenciaRedeSim) throws ValidacaoException;
  
  void removerExigencia(ExigenciaRedeSimEntity exigenciaRedeSim);

  List<ExigenciaRedeSimEntity> getExigenciasRedeSim(FiltroExigenciaRedeSim filtro);
  
  /**
   * Takes the Long codigo key directly rather than a filter.
   */
  ExigenciaRedeSimEntity carregar(Long codigo);
}
