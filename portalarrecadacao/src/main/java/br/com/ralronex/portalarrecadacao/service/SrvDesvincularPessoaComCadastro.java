package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;

/**
 * Single-operation contract acting on a SolicitacaoAlvaraEntity. Failure surfaces as
 * BaseException.
 */
public interface SrvDesvincularPessoaComCadastro {

	/**
     * Desvincula o cadastro geral aise do cliente e gera um novo a partir dos dados da solicitação atual
     * @throws BaseException
     */
	public void desvincularPessoaComCadastro(SolicitacaoAlvaraEntity sa) throws BaseException;
	
}
