/*
 * Declares the MEI request operations on top of SrvSolicitacaoAlvaraHelper. They cover saving the
 * initial request, the prior consultation and changes with or without laudo, printing the alvará,
 * applying a saved change and generating laudos. Unlike the CBO interface, it has no fee-printing
 * method.
 */
package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;

import java.net.URISyntaxException;

public interface SrvSolicitacaoAlvaraMEI extends SrvSolicitacaoAlvaraHelper {

    SolicitacaoAlvaraEntity salvarSolicitacaoAlvaraAlteracao(SolicitacaoAlvaraEntity solicitacao) throws BaseException;

    SolicitacaoAlvaraEntity salvarSolicitacaoAlvaraAlteracaoSemLaudo(SolicitacaoAlvaraEntity solicitacao) throws BaseException;

    @Override
    void salvarConsultaPreviaSolicitacao(SolicitacaoAlvaraEntity solicitacao) throws BaseException;

    /**
     * The boolean is restricaoCadastroExistente, as in the CBO variant.
     */
    SolicitacaoAlvaraEntity salvarSolicitacaoInicial(SolicitacaoAlvaraEntity solicitacaoAlvara, boolean restricaoCadastroExistente) throws BaseException;

    void imprimirAlvara(SolicitacaoAlvaraEntity solicitacao) throws BaseException, URISyntaxException;

    void efetivaAlteracaoSolicitacao(SolicitacaoAlvaraEntity solicitacao) throws BaseException;

    void generateLaudos(SolicitacaoAlvaraEntity solicitacao) throws BaseException;
}
