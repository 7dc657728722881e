/*
 * Declares saving, removing and filtered listing of IndeferimentoRedeSimEntity records; saving
 * alone declares ValidacaoException.
 */
package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.exception.common.ValidacaoException;
import br.com.ralronex.portalarrecadacao.domain.IndeferimentoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroIndeferimentoRedeSim;

import java.util.List;

public interface SrvIndeferimentoRedeSim {

  public void salvarMotivoIndeferimento(IndeferimentoRedeSimEntity indeferimentoRedeSimEntity) throws ValidacaoException;
  
  public void removerMotivoIndeferimento(IndeferimentoRedeSimEntity indeferimentoRedeSimEntity);
  
  /**
   * The filter type, FiltroIndeferimentoRedeSim, comes from the domain.vo package and not from a
   * filter package.
   */
  public List<IndeferimentoRedeSimEntity> carregarListaMotivosIndeferimentoRedeSim(FiltroIndeferimentoRedeSim filtro);
}
