/*
 * Declares how a StatusDocumentos from the integration DTOs becomes an
 * AndamentoLaudoRedeSimEntity, which is returned, with failures raised as BaseException.
 */
package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.AndamentoLaudoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.StatusDocumentos;

public interface SrvAndamentoLaudoRedeSim {
	public AndamentoLaudoRedeSimEntity processarAndamento(StatusDocumentos statusDocumentos) throws BaseException;
}
