/*
 * Declares building a String from a SolicitacaoAlvaraEntity through montaObsAlvara, producing and
 * saving SolicitacaoAlvaraValidadeEntity records, and computing a Date through
 * montarDataValidadeAlvaraAnual.
 */
package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraValidadeEntity;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;

import java.util.Date;
import java.util.List;

public interface SrvMontaObsAlvara {

  String montaObsAlvara(SolicitacaoAlvaraEntity solicitacaoAlvaraEntity)
      throws SolicitacaoAlvaraException;

  void salvarSolicitacaoAlvaraValidade(
      SolicitacaoAlvaraValidadeEntity solicitacaoAlvaraValidadeEntity);

  List<SolicitacaoAlvaraValidadeEntity> preencherVencimentoAlvara(
      SolicitacaoAlvaraEntity solicitacaoAlvaraEntity);

  /**
   * Takes no arguments, so the Date it returns cannot depend on any request passed by the caller.
   */
  Date montarDataValidadeAlvaraAnual() throws BaseException;

}
