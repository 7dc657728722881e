/*
 * Declares the PrestadorServico request operations on top of SrvSolicitacaoAlvaraHelper. They
 * cover checking for duplicate registrations, saving the initial request, the prior consultation
 * and changes, printing fees and the alvará, and choosing and generating laudos. Laudo handling is
 * split into a query step, getLaudosAGerar, which returns a Set of TipoLaudoEntity, and a write
 * step, geraLaudo, which takes such a set.
 */
package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.helper.ImprimirTaxasAlvara;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.tributacao.domain.aise.TipoLaudoEntity;
import br.com.ralronex.tributacao.exception.CadastroMobiliarioException;
import br.com.ralronex.tributacao.interfaces.Atividade;

import java.net.URISyntaxException;
import java.util.List;
import java.util.Set;

public interface SrvSolicitacaoAlvaraPrestadorServico extends SrvSolicitacaoAlvaraHelper {

    /**
     * Declares CadastroMobiliarioException, the same type declared by isRestricaoCadastroExistente
     * in SrvRestricoesCadastroAlvara.
     */
    void verificarCadastrosDuplicados(SolicitacaoAlvaraEntity solicitacao) throws CadastroMobiliarioException;

    /**
     * Takes only the request, without the restricaoCadastroExistente flag that the CBO and MEI
     * versions have.
     */
    SolicitacaoAlvaraEntity salvarSolicitacaoInicial(SolicitacaoAlvaraEntity solicitacao) throws BaseException;

    void salvarConsultaPrevia(SolicitacaoAlvaraEntity solicitacao) throws BaseException;

    ImprimirTaxasAlvara imprimirTaxaPrestadorServico(SolicitacaoAlvaraEntity solicitacao) throws BaseException;

    void imprimirAlvara(SolicitacaoAlvaraEntity solicitacao) throws BaseException, URISyntaxException;

    /**
     * Both change-saving methods here declare SolicitacaoAlvaraException, where the CBO and MEI
     * versions declare BaseException.
     */
    SolicitacaoAlvaraEntity salvarSolicitacaoAlvaraAlteracao(SolicitacaoAlvaraEntity solicitacao) throws SolicitacaoAlvaraException;

    SolicitacaoAlvaraEntity salvarSolicitacaoAlvaraAlteracaoSemLaudo(SolicitacaoAlvaraEntity solicitacao) throws SolicitacaoAlvaraException;

    Set<TipoLaudoEntity> getLaudosAGerar(SolicitacaoAlvaraEntity solicitacao) throws SolicitacaoAlvaraException, BaseException;

    void geraLaudo(SolicitacaoAlvaraEntity solicitacao, Set<TipoLaudoEntity> tiposLaudo);

    boolean validaGeraLaudoPrestadorServico(SolicitacaoAlvaraEntity solicitacao) throws BaseException, SolicitacaoAlvaraException;

    TipoLaudoEntity verificarTiposSegmento(SolicitacaoAlvaraEntity solicitacao) throws SolicitacaoAlvaraException;

    /**
     * Overloaded with a List<String> version, and both return a boxed Boolean, so the type allows
     * null.
     */
    Boolean verificaCnaePrestadorServico(Atividade atividade);

    Boolean verificaCnaePrestadorServico(List<String> cnaeList);

    void efetivaAlteracaoSolicitacao(SolicitacaoAlvaraEntity solicitacao) throws BaseException;

    void generateLaudos(SolicitacaoAlvaraEntity solicitacao) throws BaseException;
}
