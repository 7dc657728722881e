/*
 * Declares two separate calls: one produces a list of BoletimMobiliarioEntity from a
 * SolicitacaoAlvaraEntity and declares BaseException, and the other saves such a list and declares
 * no exception.
 */
package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.BoletimMobiliarioEntity;

import java.util.List;

public interface SrvGeraBoletimMobiliario {

  List<BoletimMobiliarioEntity> geraBoletimMobiliario(SolicitacaoAlvaraEntity solicitacaoAlvaraEntity)
      throws BaseException;

  void salvarBoletinsMobiliario(List<BoletimMobiliarioEntity> lstBoletim);
}
