/*
 * Removes one SEFAZ document by delegating to SrvDocumentoSefaz.removerDocumentoSefaz. The
 * document must be supplied through setDocumentoSefaz before execute, and a BaseException from the
 * service reaches the caller unchanged.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandRemoverDocumentoSefaz;
import br.com.ralronex.portalarrecadacao.domain.SefazDocumentoEntity;
import br.com.ralronex.portalarrecadacao.service.SrvDocumentoSefaz;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand(value = "commandRemoverDocumentoSefaz")
public class CommandRemoverDocumentoSefazImpl implements CommandRemoverDocumentoSefaz {

    @Resource
    private SrvDocumentoSefaz srvDocumentoSefaz;

    /**
     * Document handed to the service on execute; it stays null until the setter runs.
     */
    private SefazDocumentoEntity documentoSefaz;

    @Override
    public void setDocumentoSefaz(SefazDocumentoEntity documentoSefaz) {
        this.documentoSefaz = documentoSefaz;
    }

    @Override
    public void execute() throws BaseException {
        srvDocumentoSefaz.removerDocumentoSefaz(documentoSefaz);
    }

}
