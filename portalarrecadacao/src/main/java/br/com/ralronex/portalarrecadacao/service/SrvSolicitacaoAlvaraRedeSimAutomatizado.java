/*
 * Declares a single entry point that starts creating or changing a registration from a RedeSim
 * request and returns the resulting SolicitacaoAlvaraEntity, failing with
 * CadastroMobiliarioException or BaseException.
 */
package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.tributacao.exception.CadastroMobiliarioException;

public interface SrvSolicitacaoAlvaraRedeSimAutomatizado {
	SolicitacaoAlvaraEntity iniciarCriacaoOuAlteracaoDeCadastro(final SolicitacaoRedeSimEntity solicitacaoRedeSim) throws CadastroMobiliarioException, BaseException;
}
