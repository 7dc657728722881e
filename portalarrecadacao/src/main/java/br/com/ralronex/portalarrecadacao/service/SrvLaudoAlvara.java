/*
 * Declares the operations on the LaudoAlvaraEntity records of a SolicitacaoAlvaraEntity: deriving
 * them from the request's activities, recording AndamentoLaudoAlvaraEntity progress, saving and
 * deleting LaudoExigidoEntity settings, cancelling and reactivating the laudos of a request, and
 * several boolean checks.
 */
package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.AndamentoLaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.LaudoExigidoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.exception.DocumentoNaoEncontradoException;
import br.com.ralronex.portalarrecadacao.exception.LaudoNaoEncontradoException;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;

import java.net.URISyntaxException;
import java.util.List;

public interface SrvLaudoAlvara {

  /**
   * Takes the activity list separately from the request and returns void, reporting problems as
   * SolicitacaoAlvaraException.
   */
  void buscarLaudosExigidosPorAtividade(List<SolicitacaoAlvaraAtividadeEntity> lstSolicitacaoAlvaraAtividadeEntity,
      SolicitacaoAlvaraEntity solicitacaoAlvaraEntity) throws SolicitacaoAlvaraException;

  /**
   * Needs the laudo, the new andamento and the request together, and declares URISyntaxException
   * alongside BaseException and SolicitacaoAlvaraException.
   */
  void salvarAndamento(LaudoAlvaraEntity laudoAlvaraEntity, AndamentoLaudoAlvaraEntity andamentoLaudoAlvaraEntity,
      SolicitacaoAlvaraEntity solicitacaoAlvaraEntity) throws SolicitacaoAlvaraException, BaseException, URISyntaxException;

  void salvarLaudoExigido(LaudoExigidoEntity laudoExigidoEntity);

  void excluirLaudoExigido(LaudoExigidoEntity laudoExigidoEntity);

  /**
   * A failed lookup is signalled through the declared LaudoNaoEncontradoException.
   */
  LaudoAlvaraEntity findLaudoById(Long idLaudo) throws LaudoNaoEncontradoException;

  /**
   * Works on the whole request and carries one justificativa text; reativarLaudosCancelados takes
   * the same request without any text.
   */
  void addAndamentoCanceladoEmTodosLaudos(SolicitacaoAlvaraEntity solicitacaoAlvara, String justificativaCancelamento)
      throws BaseException;

  void reativarLaudosCancelados(SolicitacaoAlvaraEntity solicitacaoAlvara)
      throws BaseException;

  /**
   * Identifies the document by idLaudo, a CadastroGeralAisePK and the request id, and declares
   * DocumentoNaoEncontradoException.
   */
  boolean isDocumentoCancelado(Long idLaudo, CadastroGeralAisePK cadastroGeralAisePK, Long idSolicitacaoAlvara) throws DocumentoNaoEncontradoException;

  boolean isExisteLaudoComSituacaoCancelado(SolicitacaoAlvaraEntity solicitacaoAlvara);

  boolean contemTodosLaudosCancelados(SolicitacaoAlvaraEntity solicitacaoAlvara);

  boolean renderBotaoAlteracao(LaudoAlvaraEntity laudo) throws BaseException;

  boolean possuiLaudoAmbiental(SolicitacaoAlvaraEntity solicitacao);
}
