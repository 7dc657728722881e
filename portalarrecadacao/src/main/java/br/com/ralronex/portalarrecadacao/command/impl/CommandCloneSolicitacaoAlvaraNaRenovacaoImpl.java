/*
 * Prototype-scoped command that takes a permit request through its setter and, on execute, first
 * asks the report service to add a cancellation entry to all of that request's reports. The
 * cancellation entry carries a fixed message about the definitive permit having been requested. It
 * then swaps the held request for the renewal clone returned by the request service, which the
 * getter exposes afterwards.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCloneSolicitacaoAlvaraNaRenovacao;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.service.SrvLaudoAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvara;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandCloneSolicitacaoAlvaraNaRenovacao")
@Scope("prototype")
public class CommandCloneSolicitacaoAlvaraNaRenovacaoImpl implements CommandCloneSolicitacaoAlvaraNaRenovacao {

    @Resource
    private SrvSolicitacaoAlvara srvSolicitacaoAlvara;
    /**
     * Holds the request to process before execute and the renewal clone after it.
     */
    private SolicitacaoAlvaraEntity solicitacaoAlvara;
    @Resource
    private SrvLaudoAlvara srvLaudoAlvara;

    public void execute() throws BaseException {
        srvLaudoAlvara.addAndamentoCanceladoEmTodosLaudos(this.solicitacaoAlvara, "Foi solicitado o alvará definitivo");

        // Runs after the cancellation step, so the reports touched are those of the request as
        // set; from here on the getter returns the clone, not the caller's object.
        this.solicitacaoAlvara = srvSolicitacaoAlvara.clonarSolicitacaoNaRenovacao(this.solicitacaoAlvara);
    }

    @Override
    public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacao) {
        this.solicitacaoAlvara = solicitacao;
    }

    @Override
    public SolicitacaoAlvaraEntity getSolicitacaoAlvara() {
        return this.solicitacaoAlvara;
    }
}
