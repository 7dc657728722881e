/*
 * Reactivates the cancelled laudos of one alvará request by delegating to SrvLaudoAlvara with the
 * request given to setSolicitacao. Because of the prototype scope, Spring creates a new instance
 * per lookup, so a request set on one instance does not carry over to another.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandReativarLaudosCancelados;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.service.SrvLaudoAlvara;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand(value = "commandReativarLaudosCancelados")
public class CommandReativarLaudosCanceladosImpl implements CommandReativarLaudosCancelados {

    private SolicitacaoAlvaraEntity solicitacao;

    @Resource
    private SrvLaudoAlvara srvLaudoAlvara;

    @Override
    public void execute() throws BaseException {
        srvLaudoAlvara.reativarLaudosCancelados(solicitacao);
    }

    @Override
    public void setSolicitacao(SolicitacaoAlvaraEntity solicitacao) {
        this.solicitacao = solicitacao;
    }

}
