/*
 * Declares loading every EixoEntity and managing the EixoPermitidoEntity records for a
 * ConfiguracaoAtividadeEntity; salvarEixoPermitido is the only operation that declares
 * BaseException.
 */
package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.EixoPermitidoEntity;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeEntity;
import br.com.ralronex.tributacao.domain.aise.EixoEntity;

import java.util.List;

public interface SrvEixo {

  List<EixoEntity> carregarTodosEixos();

  /**
   * The result is scoped by the ConfiguracaoAtividadeEntity it is given, unlike
   * carregarTodosEixos, which takes no argument.
   */
  List<EixoPermitidoEntity> carregarEixosPermitidos(
      ConfiguracaoAtividadeEntity configuracaoAtividadeEntity);

  void salvarEixoPermitido(EixoPermitidoEntity eixoPermitidoEntity) throws BaseException;

  void excluirEixoPermitido(EixoPermitidoEntity eixoPermitidoEntity);

}
