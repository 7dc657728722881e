package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.rest.dto.Dados_solicitacao_documento;
import br.com.ralronex.portalarrecadacao.rest.dto.SolicitacaoDocumentosDTO;

/**
 * Same protocolo, token and json inputs as the other ProcessamentoWS services, but it takes a
 * SolicitacaoDocumentosDTO.
 */
public interface ProcessamentoWS04Service {
	/**
	 * Returns Dados_solicitacao_documento. BaseException is the only declared checked failure.
	 */
	public Dados_solicitacao_documento processar(String protocolo, String token, String json,
			SolicitacaoDocumentosDTO solicitacaoDocumentosDTO) throws BaseException;
}
