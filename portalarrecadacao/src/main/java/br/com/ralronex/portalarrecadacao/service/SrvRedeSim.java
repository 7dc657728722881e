/*
 * Declares one operation that takes a SolicitacaoRedeSimEntity and returns a
 * ConsultaPreviaRespostaDTO, reporting failure as BaseException.
 */
package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.ConsultaPreviaRespostaDTO;

public interface SrvRedeSim {

  ConsultaPreviaRespostaDTO enviaResposta(SolicitacaoRedeSimEntity solicitacaoRedeSim)
      throws BaseException;

}
