/*
 * Declares opening ProcessoFiscalizacao items for a SolicitacaoAlvaraEntity, listing the
 * LaudoAlvaraEntity records returned by getLaudosIntegracaoEmAndamento, and cancelling with a
 * motivo text; every operation declares BaseException.
 */
package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.ProcessoFiscalizacao;

import java.net.URISyntaxException;
import java.util.List;
import java.util.Optional;

public interface SrvProcessoFiscalizacao {

  /**
   * Unlike SrvFiscalizacao.abrirProcesso, this takes no laudos list and also declares
   * URISyntaxException. The idAssunto stays Optional.
   */
  List<ProcessoFiscalizacao> abrirProcesso(SolicitacaoAlvaraEntity solicitacaoAlvara, Optional<Integer> idAssunto) throws BaseException, URISyntaxException;

  List<LaudoAlvaraEntity> getLaudosIntegracaoEmAndamento(SolicitacaoAlvaraEntity solicitacaoAlvara)
      throws BaseException;

  /**
   * Returns void, so a cancellation either returns normally or throws BaseException.
   */
  public void cancelar(SolicitacaoAlvaraEntity solicitacaoAlvara, String motivo) throws BaseException;
}
