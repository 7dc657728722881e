/*
 * Declares the SrvSolicitacaoAlvaraCBO request operations on top of SrvSolicitacaoAlvaraHelper. It
 * saves an initial request, a prior consultation, and changes with or without laudo. It then
 * prints the fees as an ImprimirTaxasAlvara and prints the alvará itself.
 */
package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.helper.ImprimirTaxasAlvara;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;

import java.net.URISyntaxException;

public interface SrvSolicitacaoAlvaraCBO extends SrvSolicitacaoAlvaraHelper {

    SolicitacaoAlvaraEntity salvarSolicitacaoAlvaraAlteracao(SolicitacaoAlvaraEntity solicitacao) throws BaseException;

    SolicitacaoAlvaraEntity salvarSolicitacaoAlvaraAlteracaoSemLaudo(SolicitacaoAlvaraEntity solicitacao) throws BaseException;

    @Override
    void salvarConsultaPreviaSolicitacao(SolicitacaoAlvaraEntity solicitacao) throws BaseException;

    /**
     * The boolean is restricaoCadastroExistente, in the same position as in SrvSolicitacaoAlvara.
     */
    SolicitacaoAlvaraEntity salvarSolicitacaoInicial(SolicitacaoAlvaraEntity solicitacaoAlvara, boolean restricaoCadastroExistente) throws BaseException;

    ImprimirTaxasAlvara imprimirTaxas(SolicitacaoAlvaraEntity solicitacao) throws SolicitacaoAlvaraException;

    void imprimirAlvara(SolicitacaoAlvaraEntity solicitacao) throws BaseException, URISyntaxException;
}
