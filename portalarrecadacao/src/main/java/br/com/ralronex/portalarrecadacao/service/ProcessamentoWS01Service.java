package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.ConsultaPreviaDTO;

/**
 * Contract for processing a ConsultaPreviaDTO. The result is a Long, not the DTO.
 */
public interface ProcessamentoWS01Service {

	/**
	 * Protocolo, token and json are passed on every call rather than set on the service beforehand.
	 */
	public Long processar(String protocolo, String token, String json, ConsultaPreviaDTO consultaPreviaDTO) throws BaseException;
}
