/*
 * Asks the activity configuration service for the activity types and keeps the list for the
 * caller. It needs no input: execute fills the field and getTiposAtividade reads it, returning
 * null if execute has not run.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandBuscarTiposAtividadeConfiguracaoAtividade;
import br.com.ralronex.portalarrecadacao.service.SrvConfiguracaoAtividade;
import br.com.ralronex.tributacao.enumerator.TipoAtividadeEnum;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

/**
 * @see CommandBuscarTiposAtividadeConfiguracaoAtividade
 */
@EloCommand("commandBuscarTiposAtividadeConfiguracaoAtividade")
@Scope("prototype")
@SuppressWarnings("unused")
public class CommandBuscarTiposAtividadeConfiguracaoAtividadeImpl implements CommandBuscarTiposAtividadeConfiguracaoAtividade{

    @Override
    public List<TipoAtividadeEnum> getTiposAtividade() {
        // Returns the field itself, so changes a caller makes to the list are seen by later calls
        // on the same instance.
        return tiposAtividade;
    }

    public void execute() throws BaseException {
        // Each call replaces the stored list with a fresh result from the service.
        tiposAtividade = srvConfiguracaoAtividade.buscarTiposAtividadeConfiguracaoAtividade();
    }

    /**
     * @see SrvConfiguracaoAtividade
     */
    @Resource
    private SrvConfiguracaoAtividade srvConfiguracaoAtividade;

    /**
     * Tipos atividade configuracao atividade
     */
    private List<TipoAtividadeEnum> tiposAtividade;

}
