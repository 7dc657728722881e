package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.ConsultaPreviaDTO;

/**
 * Contract for processing a ConsultaPreviaDTO. The result is a Long, not the DTO.
 */
public interface ProcessamentoWS01Service {

	/**
	 * Usuario, senha and token are passed on every call rather than set on the service beforehand.
	 */
	public Long processar(String usuario, String senha, String token, ConsultaPreviaDTO dto) throws BaseException;
}
