/*
 * Declares a single operation, enviaEmailDireto, that takes a SolicitacaoAlvaraEntity and a list
 * of FilaEnvioEmailSolicitacaoAlvaraEntity entries and declares BaseException.
 */
package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.FilaEnvioEmailSolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;

import java.util.List;

public interface SrvEnviaEmailAlteracoesSolicitacao {

  public void enviaEmailDireto(SolicitacaoAlvaraEntity solicitacaoAlvara, List<FilaEnvioEmailSolicitacaoAlvaraEntity> lstFilaEnvio)
      throws BaseException;
}
