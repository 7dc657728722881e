/*
 * Declares filtered loading of ParametroAlvaraNaturezaEntity records and reading the value of one
 * parameter as a String, keyed by a ParametroAlvaraEnum constant.
 */
package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraNaturezaEntity;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.exception.FiltroParametroException;
import br.com.ralronex.portalarrecadacao.filter.FiltroParametro;

import java.util.List;

public interface SrvParametroAlvara {

  List<ParametroAlvaraNaturezaEntity> carregarParametrosNaturezaPorFiltro(
      FiltroParametro filtroParametro) throws FiltroParametroException;

  /**
   * The return type is String for every parameter, so a caller that needs a number or a date must
   * parse it.
   */
  String getValorParametroAlvara(ParametroAlvaraEnum parametroAlvaraEnum)
      throws BaseException;
}
