/*
 * Declares a single save that takes a RestricaoAlvaraEntity list and a
 * CadastroRestricaoAlvaraEntity list together with a SolicitacaoAlvaraEntity and an
 * EntidadeTributacaoEntity, returning nothing and declaring SolicitacaoAlvaraException.
 */
package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.portalarrecadacao.domain.RestricaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.tributacao.domain.aise.CadastroRestricaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.EntidadeTributacaoEntity;

import java.util.List;

public interface SrvRestricaoAlvara {

  /**
   * All four arguments go in one call, so both lists reach the implementation together.
   */
  void salvarRestricaoAlvara(List<RestricaoAlvaraEntity> lstRestricaoAlvaraEntity,
      List<CadastroRestricaoAlvaraEntity> lstCadastroRestricaoAlvaraEntity,
      SolicitacaoAlvaraEntity solicitacaoAlvaraEntity,
      EntidadeTributacaoEntity entidadeTributacaoEntity) throws SolicitacaoAlvaraException;

}
