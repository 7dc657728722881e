/*
 * Declares the contract through which a SolicitacaoRedeSimEntity is passed, with a
 * SituacaoRespostaRedeSimEnum or a motivo text, to enviarDocumento or enviarIndeferimentoRedeSim;
 * each operation returns void and reports failure only through BaseException.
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

public interface SrvDocumentoRedeSim {

  /**
   * Full form that carries several inputs in one call: enviaDam, the ImprimirTaxasAlvara helper,
   * the HistoricoExigenciaRedeSimEntity list, the ModeloDocumentoRedeSimEnum and the selected
   * DebitoEntity list.
   */
  void enviarDocumento(SolicitacaoRedeSimEntity solicitacaoRedeSim,
      SituacaoRespostaRedeSimEnum situacao, boolean enviaDam,
      ImprimirTaxasAlvara imprimirTaxasAlvara,
      List<HistoricoExigenciaRedeSimEntity> historicoExigenciaRedeSim,
      ModeloDocumentoRedeSimEnum modeloDocumento, List<DebitoEntity> listaDebitosSelecionadosParaEnvio) throws BaseException;

  /**
   * Shorter overload that takes only the request and its situacao, with none of the extra inputs
   * of the full form.
   */
  void enviarDocumento(SolicitacaoRedeSimEntity solicitacaoRedeSimEntity, SituacaoRespostaRedeSimEnum situacaoSolicitacaoRedeSim)
      throws BaseException;

  /**
   * The motivo is a free String rather than an enum value.
   */
  void enviarIndeferimentoRedeSim(SolicitacaoRedeSimEntity solicitacaoRedeSimEntity, String motivo)
      throws BaseException;
  
}
