/*
 * Triggers SrvSolicitacaoDocumentoRedeSim.atualizarSolicitacaoRedeSimAguardandoSolicitacaoDoc; it
 * takes no input and keeps no result.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandAtualizaSolicitacaoRedeSimAguardandoSolicitacaoDoc;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoDocumentoRedeSim;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandAtualizaSolicitacaoRedeSimAguardandoSolicitacaoDoc")
@Scope("prototype")
public class CommandAtualizaSolicitacaoRedeSimAguardandoSolicitacaoDocImpl implements CommandAtualizaSolicitacaoRedeSimAguardandoSolicitacaoDoc {
    
    @Resource
    private SrvSolicitacaoDocumentoRedeSim srvSolicitacaoDocumentoRedeSim;

    @Override
    public void execute() throws BaseException {
        // Nothing is passed, so the service selects the RedeSim requests it updates, and any
        // BaseException goes to the caller.
        srvSolicitacaoDocumentoRedeSim.atualizarSolicitacaoRedeSimAguardandoSolicitacaoDoc();
    }

}
