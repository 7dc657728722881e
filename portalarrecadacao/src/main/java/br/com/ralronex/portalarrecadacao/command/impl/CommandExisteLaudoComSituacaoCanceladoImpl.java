/*
 * Prototype-scoped command that asks the laudo service whether the given alvará solicitação has a
 * laudo in cancelled situation, and keeps the answer for the caller. The caller sets the
 * solicitação, calls execute, then reads isSolicitacaoComLaudoCancelado. Reading before execute
 * yields false, the field's default.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandExisteLaudoComSituacaoCancelado;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.service.SrvLaudoAlvara;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

/**
 Command para verificação se existe ou não um laudo existente com a situação cancelado.
 */
@Scope("prototype")
@EloCommand("commandExisteLaudoComSituacaoCancelado")
public class CommandExisteLaudoComSituacaoCanceladoImpl implements CommandExisteLaudoComSituacaoCancelado {

    private SolicitacaoAlvaraEntity solicitacao;
    private boolean solicitacaoComLaudoCancelado;
    @Resource
    private SrvLaudoAlvara srvLaudoAlvara;

    /**
     * Overwrites the stored flag on every run, so a re-executed instance reflects the solicitação
     * most recently set.
     */
    public void execute() throws BaseException {
        solicitacaoComLaudoCancelado = srvLaudoAlvara.isExisteLaudoComSituacaoCancelado(solicitacao);
    }

    @Override
    public void setSolicitacao(SolicitacaoAlvaraEntity solicitacao) {
        this.solicitacao = solicitacao;
    }

    @Override
    public boolean isSolicitacaoComLaudoCancelado() {
        return solicitacaoComLaudoCancelado;
    }
}
