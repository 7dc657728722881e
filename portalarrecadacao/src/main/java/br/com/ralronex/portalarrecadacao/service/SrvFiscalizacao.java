package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.ProcessoFiscalizacao;
import br.com.ralronex.portalarrecadacao.exception.ProcessoFiscalizacaoException;

import java.net.URISyntaxException;
import java.util.List;
import java.util.Optional;

public interface SrvFiscalizacao {

  /**
   * The idAssunto is an Optional, so having no assunto is expressed as Optional.empty() rather
   * than null. Returns the processes as a list.
   */
  List<ProcessoFiscalizacao> abrirProcesso(SolicitacaoAlvaraEntity solicitacaoAlvara,
      List<LaudoAlvaraEntity> laudosAlvaraEntityList, Optional<Integer> idAssunto)
      throws BaseException;

  /**
   * Takes a ProcessoFiscalizacao list, the same type abrirProcesso returns. Can fail with
   * ProcessoFiscalizacaoException or URISyntaxException.
   */
  void salvarInformacoesProcesso(SolicitacaoAlvaraEntity solicitacaoAlvara,
      List<ProcessoFiscalizacao> processoFiscalizacaoList)
      throws ProcessoFiscalizacaoException, URISyntaxException;

  /**
   * The obs is passed as free text with the cancellation.
   */
  void cancelarProcessoFiscalizacao(List<LaudoAlvaraEntity> laudoAlvaraEntities, String obs)
      throws BaseException;
}
