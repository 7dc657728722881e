package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.tributacao.exception.CadastroMobiliarioException;
import br.com.ralronex.unico.rest.exception.UnicoClientException;
import br.com.ralronex.util.exceptions.InvalidDateString;

/**
 * Fills contract-social data into a solicitation. Failures surface as mobiliário, date-parsing or
 * Unico client exceptions.
 */
public interface SrvContratoSocial {
	
	/**
	 * Preenche os dados do contrato social baseado no tipo de solicitação.
	 * Terá 2 tipos de implementação de acordo com o tipo de solicitação.
	 * Se for REDESIM sera preenchido pelo WS03 & WS13.
	 * Se tiver abertura de empresa associado ao protocolo REDESIM será preenchido pelo Unico.
	 * 
	 * @param solicitacao
	 * @return solicitacao
	 * @throws CadastroMobiliarioException
	 * @throws InvalidDateString
	 * @throws UnicoClientException
	 */
	public SolicitacaoAlvaraEntity preencherContratoSocialBySolicitacao(SolicitacaoAlvaraEntity solicitacao)
			throws CadastroMobiliarioException, InvalidDateString, UnicoClientException;
}
