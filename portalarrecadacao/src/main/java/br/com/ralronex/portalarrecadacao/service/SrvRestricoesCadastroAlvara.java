/*
 * Declares the registration checks for an alvará request. verificarRestricaoCadastro answers for a
 * whole SolicitacaoAlvaraEntity with a RestricaoAlvaraVo, while each boolean method tests one
 * condition against a CadastroImobiliarioEntity, a CadastroMobiliarioEntity or both. Every method
 * also takes the request itself.
 */
package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.RestricaoAlvaraVo;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.exception.CadastroMobiliarioException;

public interface SrvRestricoesCadastroAlvara {

    /**
     * The only method here that returns a value object instead of a boolean, so callers read the
     * outcome from RestricaoAlvaraVo.
     */
    RestricaoAlvaraVo verificarRestricaoCadastro(SolicitacaoAlvaraEntity solicitacao) throws BaseException;

    /**
     * geraRestricaoCadastroExistente is a boxed Boolean, so null is allowed by the type. This is
     * the only check here declared with CadastroMobiliarioException rather than BaseException.
     */
    boolean isRestricaoCadastroExistente(SolicitacaoAlvaraEntity solicitacao, Boolean geraRestricaoCadastroExistente) throws CadastroMobiliarioException;

    boolean verificaSituacaoHabitese(CadastroImobiliarioEntity cadastroImobiliario, SolicitacaoAlvaraEntity solicitacao) throws BaseException;

    boolean verificaAcessibilidade(CadastroImobiliarioEntity cadastroImobiliario, SolicitacaoAlvaraEntity solicitacao) throws BaseException;

    /**
     * Unlike its sibling checks, this one declares SolicitacaoAlvaraException instead of
     * BaseException.
     */
    boolean possuiDebitoImobiliario(CadastroImobiliarioEntity cadastroImobiliario, SolicitacaoAlvaraEntity solicitacao) throws SolicitacaoAlvaraException;

    /**
     * The only check that takes both a CadastroMobiliarioEntity and a CadastroImobiliarioEntity,
     * in that order, before the request.
     */
    boolean possuiDebitoImobProprietarioMob(CadastroMobiliarioEntity cadastroMobiliario, CadastroImobiliarioEntity cadastroImobiliario, SolicitacaoAlvaraEntity solicitacao) throws BaseException;

    boolean possuiDebitoMobiliario(CadastroMobiliarioEntity cadastroMobiliario, SolicitacaoAlvaraEntity solicitacao) throws BaseException;
}
