/*
 * Declares one operation that saves a list of HistoricoExigenciaRedeSimEntity against a
 * SolicitacaoRedeSimEntity, returning nothing and declaring no exception.
 */
package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.portalarrecadacao.domain.HistoricoExigenciaRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;

import java.util.List;

public interface SrvHistoricoExigenciaRedeSim {

  void salvarExigencias(List<HistoricoExigenciaRedeSimEntity> exigenciasRespostaRedeSim, SolicitacaoRedeSimEntity solicitacaoRedeSim);
}
