/*
 * Command that asks the alvará solicitação service whether scripts for generating the alvará laudo
 * exist, and exposes the result after execute. The query takes no arguments, so execute depends on
 * no prior setter call. The getter returns false until execute has run.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandExistsScriptsGeracaoLaudoAlvara;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvara;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand(value = "commandExistsScriptsGeracaoLaudoAlvara")
public class CommandExistsScriptsGeracaoLaudoAlvaraImpl implements CommandExistsScriptsGeracaoLaudoAlvara {

    private SolicitacaoAlvaraEntity solicitacao;
    private boolean existsScritpsGeracaoLaudoAlvara;
    @Resource
    private SrvSolicitacaoAlvara srvSolicitacaoAlvara;


    public void execute() throws BaseException {
        // The result is recomputed on each execute call.
        existsScritpsGeracaoLaudoAlvara = srvSolicitacaoAlvara.existsScriptsGeracaoLaudoAlvara();
    }

    @Override
    public boolean existsScriptsGeracaoLaudoAlvara() {
        return existsScritpsGeracaoLaudoAlvara;
    }
}
