/*
 * Declares calls that take a SolicitacaoRedeSimEntity and return an org.json JSONObject:
 * enviarAnulacaoDocumento for a given ModeloDocumentoRedeSimEnum, the two enviaRespostaDocumentos
 * overloads, the indeferimento, inscricao municipal and termo dispensa responses, and enviarTaxas.
 * Each of these declares BaseException; getUserKey, which returns a String, is the one member with
 * no exception.
 */
package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.HistoricoExigenciaRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.helper.ImprimirTaxasAlvara;
import br.com.ralronex.portalarrecadacao.enumerator.ModeloDocumentoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoRespostaRedeSimEnum;
import br.com.ralronex.tributacao.domain.aise.DebitoEntity;

import java.util.List;

import org.json.JSONObject;

public interface SrvRespostaDocumentosRedeSim {

  public JSONObject enviarAnulacaoDocumento(SolicitacaoRedeSimEntity solicitacaoRedeSimEntity, ModeloDocumentoRedeSimEnum modelo)
      throws BaseException;

  /**
   * Both enviaRespostaDocumentos overloads share the request, the situacao, enviaDam and the
   * DebitoEntity list; this one omits the exigencia history.
   */
  public JSONObject enviaRespostaDocumentos(SolicitacaoRedeSimEntity solicitacaoRedeSim,
      SituacaoRespostaRedeSimEnum situacao, boolean enviaDam, List<DebitoEntity> listaDebitosSelecionadosParaEnvio)
      throws BaseException;

  /**
   * In this overload, enviaDam comes after the exigencias list, so argument order differs
   * from the other overload.
   */
  public JSONObject enviaRespostaDocumentos(SolicitacaoRedeSimEntity solicitacaoRedeSim,
      SituacaoRespostaRedeSimEnum situacao, List<HistoricoExigenciaRedeSimEntity> historicoExigenciaRedeSim,
      boolean enviaDam, List<DebitoEntity> listaDebitosSelecionadosParaEnvio) throws BaseException;

  public JSONObject enviaRespostaIndeferimentoRedeSim(SolicitacaoRedeSimEntity solicitacaoRedeSimEntity, String motivoIndeferimento)
      throws BaseException;

  /**
   * Unlike every other member, it takes no request and returns a plain String instead of a
   * JSONObject.
   */
  public String getUserKey();

  public JSONObject enviaRespostaDocumentoInscricaoMunicipal(SolicitacaoRedeSimEntity solicitacaoRedeSim,
      SituacaoRespostaRedeSimEnum situacaoSolicitacaoRedeSim) throws BaseException;

  /**
   * Uses send rather than envia in its name, but has the same shape as
   * enviaRespostaDocumentoInscricaoMunicipal: a request plus a situacao, returning a JSONObject.
   */
  public JSONObject sendRespostaDocumentoTermoDispensa(SolicitacaoRedeSimEntity solicitacaoRedeSim,
      SituacaoRespostaRedeSimEnum situacaoRedeSim) throws BaseException;

  /**
   * Takes both the ImprimirTaxasAlvara helper and a separate carne flag.
   */
  public JSONObject enviarTaxas(SolicitacaoRedeSimEntity solicitacaoRedeSim,
      SituacaoRespostaRedeSimEnum situacao,
      ImprimirTaxasAlvara taxasAlvara, boolean carne)
      throws BaseException;
}
