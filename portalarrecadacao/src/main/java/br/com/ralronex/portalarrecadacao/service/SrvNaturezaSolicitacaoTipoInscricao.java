/*
 * Declares filtered listing, single and batch saving, loading by Long id and an active check for
 * NaturezaSolicitacaoTipoInscricaoAlvaraEntity, plus listing active
 * NaturezaSolicitacaoAlvaraEntity records; both save forms return entities and declare
 * ValidacaoException.
 */
package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.exception.common.ValidacaoException;
import br.com.ralronex.portalarrecadacao.domain.NaturezaSolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.NaturezaSolicitacaoTipoInscricaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.filter.NaturezaSolicitacaoTipoInscricaoFilter;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;

import java.util.List;

public interface SrvNaturezaSolicitacaoTipoInscricao {

  List<NaturezaSolicitacaoTipoInscricaoAlvaraEntity> carregarNaturezasSolicitacaoTipoInscricaoByFilter(
      NaturezaSolicitacaoTipoInscricaoFilter filter);

  NaturezaSolicitacaoTipoInscricaoAlvaraEntity save(
      NaturezaSolicitacaoTipoInscricaoAlvaraEntity naturezaSolicitacaoTipoInscricaoAlvaraEntity)
      throws ValidacaoException;

  /**
   * Batch counterpart of save that takes a List and returns a List.
   */
  List<NaturezaSolicitacaoTipoInscricaoAlvaraEntity> saveList(
      List<NaturezaSolicitacaoTipoInscricaoAlvaraEntity> lstNaturezaSolicitacaoTipoInscricao)
      throws ValidacaoException;

  /**
   * The natureza is given by a String codigo, while the tipo is passed as a
   * TipoInscricaoAlvaraEntity.
   */
  boolean isNaturezaSolicitacaoTipoInscricaoAtiva(String codigo,
      TipoInscricaoAlvaraEntity tipoInscricao);

  NaturezaSolicitacaoTipoInscricaoAlvaraEntity load(Long id);

  List<NaturezaSolicitacaoAlvaraEntity> carregarNaturezasAtivas();

}
