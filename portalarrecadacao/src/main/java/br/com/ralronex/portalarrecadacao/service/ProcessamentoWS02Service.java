package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.DadosSolicitacao;
import br.com.ralronex.portalarrecadacao.rest.dto.SolicitacaoAlvaraRedeSimDTO;

/**
 * Same protocolo, token and json inputs as the other ProcessamentoWS services, but it takes a
 * SolicitacaoAlvaraRedeSimDTO.
 */
public interface ProcessamentoWS02Service {
	/**
	 * Returns DadosSolicitacao. BaseException is the only checked failure callers must handle.
	 */
	public DadosSolicitacao processar(String protocolo, String token, String json,
			SolicitacaoAlvaraRedeSimDTO solicitacaoRedeSimDTO) throws BaseException;
}
