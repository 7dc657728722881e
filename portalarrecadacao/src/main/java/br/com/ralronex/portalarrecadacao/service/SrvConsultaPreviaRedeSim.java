package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.DadosRespostaConsultaPrevia;

/**
 * Single-operation contract returning the consulta prévia analysis for a RedeSim solicitation.
 */
public interface SrvConsultaPreviaRedeSim {
	
	/**
	 * Resposta do Web service que retorna o resultado da análise da consulta prévia.
	 * Caso seja realizada uma consulta prévia duplicada, excluir o cadastro mobiliário temporário
	 * @param solicitacao
	 * @return respostaConsultaPrevia
	 * @throws BaseException
	 */
	
	public DadosRespostaConsultaPrevia respostaConsultaPrevia(SolicitacaoRedeSimEntity solicitacao) throws BaseException;	
	
}
