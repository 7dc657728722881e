package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;

import java.net.URISyntaxException;
import java.util.Optional;

/**
 * Single-operation contract that opens fiscalização processes for a SolicitacaoAlvaraEntity.
 */
public interface SrvAberturaProcessoFiscalizacaoAutomatico {
	/**
	 * idAssunto is an Optional, so pass Optional.empty() instead of null when there is none.
	 * Callers must handle both BaseException and URISyntaxException.
	 */
	public void abrirProcessos(SolicitacaoAlvaraEntity solicitacao, Optional<Integer> idAssunto) throws BaseException, URISyntaxException;		
}
