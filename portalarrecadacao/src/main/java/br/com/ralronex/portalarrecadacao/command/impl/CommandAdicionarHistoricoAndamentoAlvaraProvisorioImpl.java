/*
 * Records an AndamentoAlvaraProvisorioEntity as history through
 * SrvAndamentoAlvaraProvisorio.adicionarHistoricoAndamentoAlvaraProvisorio;
 * setAndamentoAlvaraProvisorio sets the entity, then execute hands it over and exposes no result.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandAdicionarHistoricoAndamentoAlvaraProvisorio;
import br.com.ralronex.portalarrecadacao.domain.AndamentoAlvaraProvisorioEntity;
import br.com.ralronex.portalarrecadacao.service.SrvAndamentoAlvaraProvisorio;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandAdicionarHistoricoAndamentoAlvaraProvisorio")
@Scope("prototype")
public class CommandAdicionarHistoricoAndamentoAlvaraProvisorioImpl implements CommandAdicionarHistoricoAndamentoAlvaraProvisorio {
    /**
     * Set only through setAndamentoAlvaraProvisorio; if execute runs first, the service receives
     * null.
     */
    private AndamentoAlvaraProvisorioEntity andamento;
    
    @Resource
    private SrvAndamentoAlvaraProvisorio srvAndamentoAlvaraProvisorio;
    
    @Override
    public void execute() throws BaseException {
        // The entity is passed unchanged, and any BaseException from the service goes back to the
        // caller.
        srvAndamentoAlvaraProvisorio.adicionarHistoricoAndamentoAlvaraProvisorio(andamento);
    }

    @Override
    public void setAndamentoAlvaraProvisorio(final AndamentoAlvaraProvisorioEntity andamento) {
        this.andamento = andamento;
    }

}
