/*
 * Computes the provisional alvara date through the alvara solicitation helper service and keeps it
 * for the caller. It needs no input; the getter returns null until execute has run.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCalcularDataAlvaraProvisorio;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraHelper;

import java.util.Date;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandCalcularDataAlvaraProvisorio")
public class CommandCalcularDataAlvaraProvisorioImpl implements CommandCalcularDataAlvaraProvisorio{

    public void execute() throws BaseException {
        dataAlvaraProvisorio = srvSolicitacaoAlvaraHelper.calcularDataAlvaraProvisorio();
    }

    @Override
    public Date getDataAlvaraProvisorio() {
        // Returns the stored Date object itself, so a caller who changes it also changes what
        // later reads see.
        return dataAlvaraProvisorio;
    }

    @Resource
    SrvSolicitacaoAlvaraHelper srvSolicitacaoAlvaraHelper;

    private Date dataAlvaraProvisorio;

}
