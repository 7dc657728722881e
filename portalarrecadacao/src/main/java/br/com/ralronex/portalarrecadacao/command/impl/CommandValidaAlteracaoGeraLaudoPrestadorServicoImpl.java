/*
 * Delegates validation of a change to laudo generation for a service provider request to the
 * service, passing the request and its nature. It exposes no result, so failure can surface only
 * as an exception from execute.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandValidaAlteracaoGeraLaudoPrestadorServico;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.enumerator.NaturezaSolicitacaoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.service.impl.SrvSolicitacaoAlvaraPrestadorServicoImpl;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

/**
 * The bean is registered under commandValidaAlteracaoGeraLaudoPrestadoServico, which differs in
 * spelling from the class name; lookups must use this exact string.
 */
@EloCommand(value = "commandValidaAlteracaoGeraLaudoPrestadoServico")
@Scope(value = "prototype")
public class CommandValidaAlteracaoGeraLaudoPrestadorServicoImpl implements CommandValidaAlteracaoGeraLaudoPrestadorServico {

    private SolicitacaoAlvaraEntity solicitacao;

    private NaturezaSolicitacaoAlvaraEnum naturezaEnum;

    @Resource
    private SrvSolicitacaoAlvaraPrestadorServicoImpl srvSolicitacaoAlvaraPrestadorServicoImpl;


    @Override
    public void execute() throws BaseException {
        // Both setters should be called first; whatever values were set, nulls included, go
        // straight to the service.
        srvSolicitacaoAlvaraPrestadorServicoImpl.validaAlteracaoGeraLaudo(solicitacao, naturezaEnum);
    }

    @Override
    public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacao) {
        this.solicitacao = solicitacao;
    }

    @Override
    public void setNaturezaSolicitacaoAlvaraEnum(NaturezaSolicitacaoAlvaraEnum naturezaEnum) {
        this.naturezaEnum = naturezaEnum;
    }
}
