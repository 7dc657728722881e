/*
 * Adds one SefazDocumentoEntity through SrvDocumentoSefaz: the caller sets the entity with
 * setDocumentoSefaz and then calls execute, which passes it to adicionarDocumentoSefaz unchanged
 * and returns nothing.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandAdicionarDocumentoSefaz;
import br.com.ralronex.portalarrecadacao.domain.SefazDocumentoEntity;
import br.com.ralronex.portalarrecadacao.service.SrvDocumentoSefaz;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

/**
 * Prototype scope gives each Spring lookup a fresh instance, so the entity held between the setter
 * and execute belongs to one caller.
 */
@Scope("prototype")
@EloCommand("commandAdicionarDocumentoSefaz")
public class CommandAdicionarDocumentoSefazImpl implements CommandAdicionarDocumentoSefaz {
    
    @Resource
    private SrvDocumentoSefaz srvDocumentoSefaz;
    
    private SefazDocumentoEntity documentoSefaz;

    @Override
    public void setDocumentoSefaz(SefazDocumentoEntity documentoSefaz) {
        this.documentoSefaz = documentoSefaz;
    }

    @Override
    public void execute() throws BaseException {
        srvDocumentoSefaz.adicionarDocumentoSefaz(documentoSefaz);
    }

}
