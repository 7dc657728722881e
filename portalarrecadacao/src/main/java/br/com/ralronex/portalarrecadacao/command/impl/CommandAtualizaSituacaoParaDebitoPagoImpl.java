/*
 * Triggers SrvSolicitacaoAlvaraRedeSim.atualizarSituacaoParaDebitoPago; it takes no input and
 * returns nothing.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandAtualizaSituacaoParaDebitoPago;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraRedeSim;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandAtualizaSituacaoParaDebitoPago")
@Scope("prototype")
public class CommandAtualizaSituacaoParaDebitoPagoImpl implements CommandAtualizaSituacaoParaDebitoPago {
    
    @Resource
    private SrvSolicitacaoAlvaraRedeSim srvSolicitacaoAlvaraRedeSim;

    @Override
    public void execute() throws BaseException {
        // No parameters are passed, so the service alone decides which records change.
        srvSolicitacaoAlvaraRedeSim.atualizarSituacaoParaDebitoPago();
    }

}
