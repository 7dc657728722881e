/*
 * Declares listing active ProibicaoEntity records and managing ProibicaoAtividadeEntity records
 * for a ConfiguracaoAtividadeEntity; only salvarProibicaoAtividade declares BaseException.
 */
package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.ProibicaoAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.ProibicaoEntity;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeEntity;

import java.util.List;

public interface SrvProibicao {

  List<ProibicaoEntity> carregarProibicoesAtivas();

  /**
   * Scoped to one ConfiguracaoAtividadeEntity, unlike carregarProibicoesAtivas, which takes no
   * argument.
   */
  List<ProibicaoAtividadeEntity> carregarProibicoesPorAtividade(
      ConfiguracaoAtividadeEntity configuracaoAtividadeEntity);

  void salvarProibicaoAtividade(ProibicaoAtividadeEntity proibicaoAtividadeEntity)
      throws BaseException;

  void excluirProibicaoAtividade(ProibicaoAtividadeEntity proibicaoAtividadeEntity);

}
